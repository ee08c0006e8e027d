/*
 * Shows one pager page of home categories as a grid. The factories store the given list in mList
 * through init, and onCreateView passes it to a HomeFragmentAdapter on the grid. The second-page
 * class reuses all of this with its own list.
 */
package com.garreza.perfectlookz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garreza.perfectlookz.BaseFragment;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.adapter.HomeFragmentAdapter;
import com.garreza.perfectlookz.been.HomeStyleBeen;

import java.util.List;

/**
 * The first page of the home pager: its categories as a grid.
 */
public class HomeFragmentFirstPage extends BaseFragment {

    public static HomeFragmentFirstPage newInstance(Context context, List<HomeStyleBeen> list) {
        return init(new HomeFragmentFirstPage(), list);
    }

    /**
     * Generic so that a subclass factory can reuse it and get its own type back. The list is kept
     * on the instance as given.
     */
    protected static <F extends HomeFragmentFirstPage> F init(F fragment, List<HomeStyleBeen> list) {
        fragment.mList = list;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.grid_view);
        gridView.setAdapter(new HomeFragmentAdapter(getActivity(), mList));
        return view;
    }
}
