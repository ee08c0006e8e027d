/*
 * Wraps one parent item for the flattened list of an expandable adapter, keeping its current
 * expanded flag beside it and passing the initial-expansion flag and the child list straight
 * through to the wrapped item.
 */
package com.garreza.perfectlookz.listeners;

import com.garreza.perfectlookz.utils.ParentListItem;

import java.util.List;

/**
 * A parent item in the flat list of an expandable adapter, with its expanded state.
 */
public class ParentWrapper {

    private ParentListItem mParentListItem;
    /**
     * Starts false, because the constructor does not copy isInitiallyExpanded into it.
     */
    private boolean mExpanded;

    public ParentWrapper(ParentListItem parentListItem) {
        mParentListItem = parentListItem;
    }

    public ParentListItem getParentListItem() {
        return mParentListItem;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public boolean isInitiallyExpanded() {
        return mParentListItem.isInitiallyExpanded();
    }

    public List<?> getChildItemList() {
        return mParentListItem.getChildItemList();
    }
}
