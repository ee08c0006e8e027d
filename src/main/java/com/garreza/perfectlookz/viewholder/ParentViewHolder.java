/*
 * Holds the expanded flag of one parent row. When the row expands or collapses, it reports its
 * current adapter position to a registered listener, so the adapter can add or remove the children
 * below it. The flag changes even when no listener is set.
 */
package com.garreza.perfectlookz.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A parent row of an expandable list; expanding or collapsing it asks the adapter to show or
 * hide its children.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder {

    public interface ParentListItemExpandCollapseListener {
        void onParentListItemExpanded(int position);

        void onParentListItemCollapsed(int position);
    }

    private ParentListItemExpandCollapseListener mListener;
    /**
     * setExpanded changes only this flag and notifies no one; expandView and collapseView change
     * it and also notify.
     */
    private boolean mExpanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public void setParentListItemExpandCollapseListener(ParentListItemExpandCollapseListener listener) {
        mListener = listener;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public void expandView() {
        setExpanded(true);
        if (mListener != null) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the holder is unbound
            // or has pending adapter updates, so the listener can receive -1.
            mListener.onParentListItemExpanded(getAdapterPosition());
        }
    }

    public void collapseView() {
        setExpanded(false);
        if (mListener != null) {
            mListener.onParentListItemCollapsed(getAdapterPosition());
        }
    }
}
