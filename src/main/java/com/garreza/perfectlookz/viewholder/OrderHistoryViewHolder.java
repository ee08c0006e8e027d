/*
 * Adapts a list of OrderHistoryListItem to RecyclerView rows. onCreateViewHolder inflates
 * viewholder_order_history, and DataObjectHolder looks up its five text views once.
 * onBindViewHolder then fills the name, the price with a fixed currency prefix, the order id, and
 * a service date and time cut from one string. Clicks that reach a holder are forwarded, with its
 * adapter position, to the single static MyClickListener.
 */
package com.garreza.perfectlookz.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.been.OrderHistoryListItem;
import com.garreza.perfectlookz.been.SubCategoryList;

import java.util.ArrayList;
import java.util.List;

/**
 * OrderHistoryViewHolder with datasetHolder
 */

public class OrderHistoryViewHolder extends RecyclerView.Adapter<OrderHistoryViewHolder.DataObjectHolder> {
    public List<OrderHistoryListItem> mDataset;
    /**
     * Static, so setOnItemClickListener on any instance replaces the listener for all instances.
     * It must be set before a click reaches onClick.
     */
    private static MyClickListener myClickListener;
    private static String LOG_TAG = "MyRecyclerViewAdapter";

    /**
     * Only notifies an insertion at index. The list handed to the constructor must already hold
     * the item there, or the item count and the bound rows disagree.
     */
    public void addItem(OrderHistoryListItem dataObj, int index) {
        notifyItemInserted(index);
    }

    /**
     * Likewise, the item at index must already be gone from mDataset before this notification.
     */
    public void deleteItem(int index) {
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public List<SubCategoryList> mSubCategoriesList = new ArrayList<>();
        private String TAG = "DataObjectHolder";
        TextView tv_plan_name;
        TextView tv_plan_price;
        TextView tv_service_date;
        TextView tv_service_time;
        TextView tv_order_id;

        public DataObjectHolder(View itemView) {
            super(itemView);
            tv_plan_price = (TextView) itemView.findViewById(R.id.tv_plan_price);
            tv_plan_name = (TextView) itemView.findViewById(R.id.tv_plan_name);
            tv_service_time = (TextView) itemView.findViewById(R.id.tv_service_time);
            tv_service_date = (TextView) itemView.findViewById(R.id.tv_service_date);
            tv_order_id = (TextView) itemView.findViewById(R.id.tv_order_id);
        }

        @Override
        public void onClick(View v) {
            // Only a default branch exists, so every view id is forwarded.
            switch (v.getId()) {
                default:
                    myClickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    /**
     * constructor
     * @param myDataset order history items to display
     */
    public OrderHistoryViewHolder(List<OrderHistoryListItem> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_order_history, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        holder.tv_plan_name.setText(mDataset.get(position).getName());
        holder.tv_plan_price.setText("\u20B9" + mDataset.get(position).getPrice());
        // Appending an empty string makes a String, so the text overload of setText is chosen. An
        // int passed alone would be taken as a resource id.
        holder.tv_order_id.setText(mDataset.get(position).getOrderId() + "");
        //date is the first 10 characters, time the last 10
        try {
            String servicedate = mDataset.get(position).getServiceDate();
            int len = servicedate.length();
            String date = servicedate.substring(0, 10);
            // For a 19-character value, date takes indices 0-9 and time takes 9-18, so both share
            // index 9.
            String time = servicedate.substring(len - 10,servicedate.length());
            Log.d("ORDER", "onBindViewHolder() called with: data = ["+date+"], time = ["+time+"]");
            holder.tv_service_date.setText(date);
            holder.tv_service_time.setText(time);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
