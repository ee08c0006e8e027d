/*
 * Contract for a list entry that owns child items and says whether it starts expanded.
 */
package com.garreza.perfectlookz.utils;

import java.util.List;

public interface ParentListItem {

    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}
