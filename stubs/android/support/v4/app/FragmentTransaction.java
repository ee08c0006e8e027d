// Stand-in for the support library's FragmentTransaction: wraps a framework FragmentTransaction
// and runs it as soon as it is committed.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentManager manager;
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentManager manager, android.app.FragmentTransaction transaction) {
        this.manager = manager;
        this.transaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public int commit() {
        int id = transaction.commit();
        try {
            manager.executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            // Committed from inside another transaction: the manager runs it when that one ends.
        }
        return id;
    }
}
