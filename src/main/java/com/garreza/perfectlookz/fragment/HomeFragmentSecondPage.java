package com.garreza.perfectlookz.fragment;

import android.content.Context;

import com.garreza.perfectlookz.been.HomeStyleBeen;

import java.util.List;

/**
 * The second page of the home pager: the categories after the first six, as a grid.
 */
public class HomeFragmentSecondPage extends HomeFragmentFirstPage {

    /**
     * Shares the first page's layout and grid; only the list it receives differs.
     */
    public static HomeFragmentSecondPage newInstance(Context context, List<HomeStyleBeen> list) {
        return init(new HomeFragmentSecondPage(), list);
    }
}
