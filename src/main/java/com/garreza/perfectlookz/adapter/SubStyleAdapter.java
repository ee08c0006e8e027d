/*
 * Backs a list widget with HomeStyleBeen items, handing row layout and data filling to a
 * HomeFragmentViewHolder kept as each row view's tag.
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

public class SubStyleAdapter  extends BaseAdapter {
    private static final String TAG = "HomeFragmentAdapter";
    /**
     * Static, so every instance shares the count last written by getCount.
     */
    private static int NUM_ITEMS = 0;
    private List<HomeStyleBeen> mList = new ArrayList<>();
    Context mContext;


    public SubStyleAdapter(Context context,List<HomeStyleBeen> mList) {
        mContext = context;
        this.mList = mList;
    }


    @Override
    public int getCount() {
        if (mList != null) {
            NUM_ITEMS = mList.size();
        }
        Log.d(TAG, "getCount() NUM_ITEMS : " + NUM_ITEMS);
        return NUM_ITEMS;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the list element.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int pos, View convertView, ViewGroup vg) {
        // A new holder is built on each call but kept only when convertView is null; a recycled
        // view reuses the holder in its tag. Either way the holder gets the whole list and the
        // position to show.
        HomeFragmentViewHolder holder = new HomeFragmentViewHolder(mContext);
        if (convertView == null) {
            convertView = holder.getContentView(mList.get(pos),pos);
            convertView.setTag(holder);
        } else {
            holder = (HomeFragmentViewHolder) convertView.getTag();
        }
        if (mList != null) {
            holder.setData(mList);
            holder.applyData(pos);
        }
        return convertView;
    }

    /**
     * Swaps context and list without notifying, so the caller must call notifyDataSetChanged to
     * redraw.
     */
    public void setData(Context mContext, List<HomeStyleBeen> list) {
        this.mContext = mContext;
        this.mList = list;
    }
}
