// Stand-in for the support library's FragmentPagerAdapter: supplies the page fragments that the
// ViewPager stand-in adds through this adapter's FragmentManager.
package android.support.v4.app;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** The manager the pages are added through. */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
