// Stand-in for the support library's ViewPager: a FrameLayout that holds every page fragment of its
// adapter and shows one page at a time (no swiping).
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private Fragment[] pages = new Fragment[0];
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter newAdapter) {
        adapter = newAdapter;
        currentItem = 0;
        // Every page fragment is made and added at once here, while the real ViewPager creates
        // only the current page and its neighbours within the off-screen limit.
        pages = new Fragment[adapter.getCount()];
        FragmentManager fm = manager(adapter);
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            String tag = "android:switcher:" + getId() + ":" + i;
            Fragment page = fm.findFragmentByTag(tag); // restored after the activity was recreated
            if (page == null) {
                page = adapter.getItem(i);
                if (page != null) ft.add(getId(), page, tag);
            }
            pages[i] = page;
        }
        showOnly(ft);
        run(fm, ft);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || pages.length == 0) return;
        item = Math.max(0, Math.min(item, pages.length - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        FragmentManager fm = manager(adapter);
        FragmentTransaction ft = fm.beginTransaction();
        showOnly(ft);
        run(fm, ft);
        if (changed) {
            // Only onPageSelected is ever called here. The real ViewPager also calls
            // onPageScrolled and onPageScrollStateChanged while pages move.
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showOnly(FragmentTransaction ft) {
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == null) continue;
            if (i == currentItem) ft.show(pages[i]);
            else ft.hide(pages[i]);
        }
    }

    private static FragmentManager manager(FragmentPagerAdapter a) {
        return a.getFragmentManager().getFrameworkManager();
    }

    private static void run(FragmentManager fm, FragmentTransaction ft) {
        ft.commit();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            // Called from inside another transaction: the manager runs this one when that ends.
        }
    }
}
