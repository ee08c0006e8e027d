// Stand-in for the support library's RecyclerView: a vertical LinearLayout that shows one child row
// for every adapter item (no recycling, no scrolling) and updates the rows on each notify call.
package android.support.v7.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    public static abstract class Adapter<VH extends ViewHolder> {
        /**
         * One RecyclerView observes an adapter at a time here, so setting it on a second view
         * silences the first, whereas the real Adapter notifies every registered observer.
         */
        private RecyclerView observer;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (observer != null) observer.rebuildRows();
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            if (observer != null) observer.insertRows(start, count);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            if (observer != null) observer.removeRows(start, count);
        }

        public final void notifyItemChanged(int position) {
            if (observer != null) observer.rebindRow(position);
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;
        private int position = -1;
        private boolean recyclable = true;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }

        @Deprecated
        public int getPosition() {
            return position;
        }

        public void setIsRecyclable(boolean recyclable) {
            // Stored only. No view is ever recycled in this stub, unlike the real widget.
            this.recyclable = recyclable;
        }
    }

    public static abstract class LayoutManager {
    }

    public static class ItemAnimator {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    private final List<ViewHolder> rows = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener interceptingListener;
    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private boolean hasFixedSize;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.observer = null;
        adapter = newAdapter;
        if (adapter != null) adapter.observer = this;
        rebuildRows();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // Only kept. Rows are always stacked vertically, whereas the real widget lets the layout
        // manager place its children.
        this.layoutManager = layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Ignored here. The real widget uses it to avoid relaying itself out when adapter contents
        // change.
        this.hasFixedSize = hasFixedSize;
    }

    public void setItemAnimator(ItemAnimator itemAnimator) {
        // Only kept. Nothing is animated here, unlike the real widget, which animates item changes
        // through its ItemAnimator.
        this.itemAnimator = itemAnimator;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** The last-drawn child whose bounds contain the point, else null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    /** The position of the row showing that view, -1 if none. */
    public int getChildAdapterPosition(View child) {
        for (ViewHolder row : rows) {
            if (row.itemView == child) return row.position;
        }
        return -1;
    }

    // ---- rows ----

    private void rebuildRows() {
        for (ViewHolder row : rows) row.position = -1;
        rows.clear();
        removeAllViews();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) createRow(i);
        renumber();
        for (ViewHolder row : rows) bind(row);
    }

    /**
     * Rows are created and bound within the notify call here, whereas the real widget records
     * adapter changes and applies them on its next layout pass.
     */
    private void insertRows(int start, int count) {
        for (int i = start; i < start + count; i++) createRow(i);
        renumber();
        for (int i = start; i < start + count; i++) bind(rows.get(i));
    }

    private void removeRows(int start, int count) {
        for (int i = 0; i < count; i++) {
            ViewHolder row = rows.remove(start);
            removeView(row.itemView);
            row.position = -1;
        }
        renumber();
    }

    private void rebindRow(int position) {
        if (position >= 0 && position < rows.size()) {
            bind(rows.get(position));
        }
    }

    private void createRow(int position) {
        ViewHolder row = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        rows.add(position, row);
        addView(row.itemView, position);
    }

    private void renumber() {
        for (int i = 0; i < rows.size(); i++) rows.get(i).position = i;
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder row) {
        adapter.onBindViewHolder(row, row.position);
    }

    // ---- touch: item touch listeners see events before the rows, as with the real widget ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) interceptingListener = null;
        return offerToListeners(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (interceptingListener != null) {
            interceptingListener.onTouchEvent(this, e);
        } else if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            offerToListeners(e);
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            interceptingListener = null;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private boolean offerToListeners(MotionEvent e) {
        for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
            if (listener.onInterceptTouchEvent(this, e)) {
                interceptingListener = listener;
                return true;
            }
        }
        return false;
    }

    // Rows share view ids, so (like the real widget) their state is not saved by id.
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }
}
