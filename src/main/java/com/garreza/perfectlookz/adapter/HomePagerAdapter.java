/*
 * Supplies the fragments of the home view pager. The constructor keeps two item lists and a
 * context, and getItem builds the page for a position by passing the matching list to the first-
 * or second-page fragment's newInstance factory. The page count comes from
 * ApplicationDefine.NUM_PAGES, not from the lists, so it has to agree with the positions getItem
 * handles.
 */
package com.garreza.perfectlookz.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseFragment;
import com.garreza.perfectlookz.been.HomeStyleBeen;
import com.garreza.perfectlookz.fragment.HomeFragmentFirstPage;
import com.garreza.perfectlookz.fragment.HomeFragmentSecondPage;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private final String TAG = "HomePagerAdapter";
    private List<HomeStyleBeen> mListFiestPage = new ArrayList<>();
    private List<HomeStyleBeen> mListSecondPage = new ArrayList<>();
    private List<HomeStyleBeen> mListThirdPage = new ArrayList<>();
    Context mContext;

    public HomePagerAdapter(FragmentManager fm, Context context, List<HomeStyleBeen> list1, List<HomeStyleBeen> list2) {
        super(fm);
        mListFiestPage = list1;
        mListSecondPage = list2;
        // Calls size() on both lists for this log line, so neither list may be null here.
        Log.d(TAG, "HomePagerAdapter() called with:  list1 = [" + list1.size() + "], list2 = [" + list2.size() + "]");
        mContext = context;
    }

    @Override
    public int getCount() {
        return ApplicationDefine.NUM_PAGES;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Only positions 0 and 1 are handled; any other position leaves fragment null and returns
        // null.
        switch (position) {
           case 0:
                fragment = new HomeFragmentFirstPage();
                fragment = HomeFragmentFirstPage.newInstance(mContext, mListFiestPage);
                break;
            case 1:
                fragment = new HomeFragmentSecondPage();
                fragment = HomeFragmentSecondPage.newInstance(mContext, mListSecondPage);
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles count from zero, so position 1 gives "Page 1".
        return "Page " + position;
    }

}
