// Stand-in for the support library's FragmentManager: wraps the activity's framework
// FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager, manager.beginTransaction());
    }

    /** The wrapped framework manager (used by the ViewPager stand-in). */
    public android.app.FragmentManager getFrameworkManager() {
        return manager;
    }
}
