// Stand-in for the support library's DefaultItemAnimator (obfuscated as aj): the RecyclerView
// stand-in does not animate.
package android.support.v7.widget;

public class aj extends RecyclerView.ItemAnimator {
    public aj() {
    }
}
