// Stand-in for the support library's AlertDialog (obfuscated as e); its builder (e.a) hands
// everything to the framework AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class e {
    public static class a {
        private final AlertDialog.Builder builder;

        public a(Context context, int themeResId) {
            builder = new AlertDialog.Builder(context, themeResId);
        }

        /** Title. */
        public a a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** Message. */
        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Positive button. */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Negative button. */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** Builds and shows the dialog. */
        public AlertDialog c() {
            return builder.show();
        }
    }
}
