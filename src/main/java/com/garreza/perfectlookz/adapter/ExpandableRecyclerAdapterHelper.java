package com.garreza.perfectlookz.adapter;

import android.util.Log;

import com.garreza.perfectlookz.listeners.ParentWrapper;
import com.garreza.perfectlookz.utils.ParentListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helper that flattens parent items and their visible children into one list for an
 * expandable list adapter.
 */
public class ExpandableRecyclerAdapterHelper {

    /**
     * Given a list of parents and expand mode, this will return a
     * a flat list of the parents and the children of any expanded
     * parents.
     *
     * @param parentList a list of {@link ParentListItem} objects to
     *                   be added to the list
     * @param mode       1 expands every initially expanded parent, 0 expands
     *                   an initially expanded parent only when it is the only one
     * @return the flat list of the parents and the children of any expanded
     * parents.
     */
    public static List<Object> generateParentChildItemList(List<? extends ParentListItem> parentList, int mode) {
        List<Object> parentWrapperList = new ArrayList<>();
        ParentWrapper parentWrapper;
        ParentListItem parentListItem;
        // Any exception, including a null parentList, ends the loop silently and returns whatever
        // was built so far; an unknown mode yields parents only.
        try {
            Log.d("The parentListItem ", "Size " + parentList.size());
            for (int i = 0, size = parentList.size(); i < size; i++) {
                parentListItem = parentList.get(i);
                parentWrapper = new ParentWrapper(parentListItem);
                parentWrapperList.add(parentWrapper);
                if (mode == 1) {
                    if (parentWrapper.isInitiallyExpanded()) {
                        parentWrapper.setExpanded(true);
                        // Children follow their parent directly, so a parent's position plus one
                        // is its first child.
                        for (int j = 0, childListItemSize = parentWrapper.getChildItemList().size(); j < childListItemSize; j++) {
                            parentWrapperList.add(parentWrapper.getChildItemList().get(j));
                        }
                    }
                } else if (mode == 0) {
                    // Mode 0 expands only when the whole input holds a single parent; with two or
                    // more, every parent stays collapsed regardless of its initial flag.
                    if (parentWrapper.isInitiallyExpanded() && parentList.size() == 1) {
                        parentWrapper.setExpanded(true);
                        for (int j = 0, childListItemSize = parentWrapper.getChildItemList().size(); j < childListItemSize; j++) {
                            parentWrapperList.add(parentWrapper.getChildItemList().get(j));
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return parentWrapperList;
    }
}
