/*
 * Flattens parents and their children into one RecyclerView list. The helper builds mItemList from
 * the parent items; parents are ParentWrapper entries, and any other entry counts as a child. Each
 * parent holder gets this adapter as its expand and collapse listener, so a tap calls back here.
 * The adapter then inserts or removes that parent's children directly after it and notifies the
 * view of the exact range. Subclasses only create and bind the two kinds of holder.
 */
package com.garreza.perfectlookz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.listeners.ParentWrapper;
import com.garreza.perfectlookz.utils.ParentListItem;
import com.garreza.perfectlookz.viewholder.ChildViewHolder;
import com.garreza.perfectlookz.viewholder.ParentViewHolder;

import java.util.List;

/**
 * Shows parents and, under each expanded parent, its children in one list. Expanding a parent
 * inserts its children right after it; collapsing removes them.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ParentViewHolder.ParentListItemExpandCollapseListener {

    /**
     * The two view types; getItemViewType picks one per entry and onCreateViewHolder relies on it.
     */
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * The children of an expanded parent sit directly after it in order. A parent's child list
     * must keep the same size while it is expanded, since collapsing removes that many entries.
     */
    protected List<Object> mItemList;

    /**
     * The starting list is built with the card-stack list type.
     */
    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        mItemList = ExpandableRecyclerAdapterHelper.generateParentChildItemList(parentItemList,
                ApplicationDefine.EXPANDABLE_LIST_TYPE_CARD_STACK);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) instanceof ParentWrapper ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup);
            // Only parent holders are wired to the adapter; without this line, taps would never
            // reach the two callbacks below.
            holder.setParentListItemExpandCollapseListener(this);
            return holder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItemList.get(position);
        if (item instanceof ParentWrapper) {
            PVH parentViewHolder = (PVH) holder;
            // The expanded state is pushed on every bind because holders are recycled between
            // parents.
            parentViewHolder.setExpanded(((ParentWrapper) item).isExpanded());
            onBindParentViewHolder(parentViewHolder, position, ((ParentWrapper) item).getParentListItem());
        } else {
            onBindChildViewHolder((CVH) holder, position, item);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onParentListItemExpanded(int position) {
        // The position must belong to a parent; a child entry there throws ClassCastException on
        // the cast.
        ParentWrapper parentWrapper = (ParentWrapper) mItemList.get(position);
        // A second expand of an open parent does nothing, so its children are never inserted
        // twice.
        if (parentWrapper.isExpanded()) {
            return;
        }
        parentWrapper.setExpanded(true);
        List<?> children = parentWrapper.getChildItemList();
        if (children != null) {
            // For a parent at 2 with 3 children, they go to 3, 4 and 5, and every later entry
            // moves down by 3.
            mItemList.addAll(position + 1, children);
            notifyItemRangeInserted(position + 1, children.size());
        }
    }

    @Override
    public void onParentListItemCollapsed(int position) {
        ParentWrapper parentWrapper = (ParentWrapper) mItemList.get(position);
        if (!parentWrapper.isExpanded()) {
            return;
        }
        parentWrapper.setExpanded(false);
        List<?> children = parentWrapper.getChildItemList();
        if (children != null) {
            // Removes the same span that expanding inserted: entries 3 to 5 for a parent at 2 with
            // 3 children. A null child list only flips the flag.
            mItemList.subList(position + 1, position + 1 + children.size()).clear();
            notifyItemRangeRemoved(position + 1, children.size());
        }
    }
}
