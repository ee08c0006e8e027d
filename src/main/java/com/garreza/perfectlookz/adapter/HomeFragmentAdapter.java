/*
 * Feeds a list of HomeStyleBeen items to a list-style view. getCount reports the list size, and
 * getView builds a row once through a HomeFragmentViewHolder, stores that holder as the view's
 * tag, and on reuse takes it back and rebinds it to the new position. setData swaps the context
 * and list that later calls read.
 */
package com.garreza.perfectlookz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garreza.perfectlookz.been.HomeStyleBeen;
import com.garreza.perfectlookz.viewholder.HomeFragmentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends BaseAdapter {
    private static final String TAG = "HomeFragmentAdapter";
    /**
     * Static, so every instance shares this count; when mList is null, getCount returns the last
     * value stored by any adapter, starting at 0.
     */
    private static int NUM_ITEMS = 0;
    Context mContext;
    private List<HomeStyleBeen> mList = new ArrayList<>();

    public HomeFragmentAdapter(Context context, List<HomeStyleBeen> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {

        if (mList!=null) {
            NUM_ITEMS = mList.size();
        }
        Log.d(TAG, "getCount() NUM_ITEMS : " + NUM_ITEMS);
        return NUM_ITEMS;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the bean at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HomeFragmentViewHolder holder=new HomeFragmentViewHolder(mContext);
        if (convertView == null) {
            convertView = holder.getContentView(mList.get(position),position);
            convertView.setTag(holder);
        } else {
            holder= (HomeFragmentViewHolder) convertView.getTag();
        }
        if (mList!=null){
            holder.setData(mList);
            holder.applyData(position);
        }

        return convertView;
    }

    public void setData(Context context, List<HomeStyleBeen> list) {
        this.mContext = context;
        this.mList = list;
    }
}
