/*
 * Adapts a list of SubCategory items to RecyclerView rows, each showing a name, a price with a
 * currency-sign prefix, an HTML-rendered description, a checkbox and a detail section. Taps on a
 * row's content area, checkbox or plus button add the row's item to, or remove it from, the
 * app-wide order list in StyleApplication. A tap on the more/less button shows or hides the detail
 * section. After each tap the holder reports the row position and the clicked view to the listener
 * given to setOnItemClickListener, so that listener must be set before the first click.
 */
package com.garreza.perfectlookz.viewholder;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.been.SubCategory;

import java.util.ArrayList;
import java.util.List;

public class SubStyleViewHolder extends RecyclerView.Adapter<SubStyleViewHolder.DataObjectHolder> {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    public List<SubCategory> mDataset;
    /**
     * Static, so one listener is shared by every instance of this adapter and the latest
     * setOnItemClickListener call wins; onClick calls it on every tap without a null check.
     */
    private static MyClickListener myClickListener;

    public class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public List<SubCategory> mSubCategoriesList = new ArrayList<>();
        private String TAG = "DataObjectHolder";
        TextView tv_plan_disc, tv_plan_price;
        TextView tv_plan_name;
        ImageView imgview_icon;
        LinearLayout ll_sub_category_more, ll_content;
        Button tv_more_less, btn_plus;
        AppCompatCheckBox checkbox_item;

        public DataObjectHolder(View itemView) {
            super(itemView);

            tv_plan_disc = (TextView) itemView.findViewById(R.id.tv_plan_disc);
            tv_plan_price = (TextView) itemView.findViewById(R.id.tv_plan_price);
            tv_plan_name = (TextView) itemView.findViewById(R.id.tv_plan_name);
            imgview_icon = (ImageView) itemView.findViewById(R.id.imgview_icon);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            ll_sub_category_more = (LinearLayout) itemView.findViewById(R.id.ll_sub_category_more);
            checkbox_item = (AppCompatCheckBox) itemView.findViewById(R.id.checkbox_item);
            tv_more_less = (Button) itemView.findViewById(R.id.tv_more_less);
            btn_plus = (Button) itemView.findViewById(R.id.btn_plus);
            Log.i(LOG_TAG, "Adding Listener");
            // All four clickable views share this holder as their listener, and onClick tells them
            // apart by view id.
            btn_plus.setOnClickListener(this);
            tv_more_less.setOnClickListener(this);
            checkbox_item.setOnClickListener(this);
            ll_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A tap on the row body flips the checkbox in code, then adds or removes the item
                // to match the new state; for example, an unchecked row becomes checked and its
                // item is added to the order list.
                case R.id.ll_content:
                    try {
                        checkbox_item.toggle();
                        if (checkbox_item.isChecked()) {
                            StyleApplication.getInstance().mOrederList.add(mDataset.get(getAdapterPosition()));
                        } else {
                            if (StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0) {
                                StyleApplication.getInstance().mOrederList.remove(mDataset.get(getAdapterPosition()));
                            }
                        }

                        Log.d(TAG, "onClick() called with: v = [" + StyleApplication.getInstance().mOrederList.size() + "]");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The checkbox has already flipped itself when this listener runs, so isChecked
                // gives the new state and no toggle is needed here.
                case R.id.checkbox_item:
                    try {
                        if (checkbox_item.isChecked()) {
                            StyleApplication.getInstance().mOrederList.add(mDataset.get(getAdapterPosition()));
                        } else {
                            if (StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0) {
                                StyleApplication.getInstance().mOrederList.remove(mDataset.get(getAdapterPosition()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_plus:
                    // Adds the item whatever the checkbox state. Unlike the two cases above, this
                    // is not inside a try block, so a failure here propagates.
                    StyleApplication.getInstance().mOrederList.add(mDataset.get(getAdapterPosition()));
                    break;
                case R.id.tv_more_less:
                    if (ll_sub_category_more.getVisibility() == View.VISIBLE) {
                        ll_sub_category_more.setVisibility(View.GONE);
                    } else {
                        ll_sub_category_more.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(SubStyleViewHolder.MyClickListener myClickListener) {
        SubStyleViewHolder.myClickListener = myClickListener;
    }

    public SubStyleViewHolder(List<SubCategory> myDataset) {
        mDataset = myDataset;
    }


    @Override
    public SubStyleViewHolder.DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_sub_style, parent, false);

        SubStyleViewHolder.DataObjectHolder dataObjectHolder = new SubStyleViewHolder.DataObjectHolder(view);
        return dataObjectHolder;
    }


    @Override
    public void onBindViewHolder(SubStyleViewHolder.DataObjectHolder holder, int position) {
        holder.mSubCategoriesList.add(mDataset.get(position));
        holder.tv_plan_name.setText(mDataset.get(position).getName());
        holder.tv_plan_price.setText("\u20b9 " + mDataset.get(position).getPrice());
        holder.tv_plan_disc.setText(Html.fromHtml(mDataset.get(position).getDisc()));
        // A recycled holder shows whether this row's item is in the order list, not its old state.
        holder.checkbox_item.setChecked(StyleApplication.getInstance().mOrederList.contains(mDataset.get(position)));
    }


    /**
     * The item is inserted before the notify call, so RecyclerView already sees the new count and
     * the item at index when it reacts. Index must lie between 0 and the list size.
     */
    public void addItem(SubCategory dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * Index must name an existing row. Later rows shift up one position, and notifyItemRemoved
     * tells RecyclerView to animate that.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
