/*
 * Adapts a mutable list of SubCategory to RecyclerView rows in the order summary. Each row shows a
 * name and a price with a fixed currency prefix. Its minus button reports the row's adapter
 * position to the shared static MyClickListener. addItem and deleteItem change mDataset before
 * notifying, which keeps getItemCount in step with the rows RecyclerView expects.
 */
package com.garreza.perfectlookz.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.been.SubCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * OrderSummaryViewHolder for Summary with dataset holder and data object holder
 */

public class OrderSummaryViewHolder extends RecyclerView.Adapter<OrderSummaryViewHolder.DataObjectHolder> {
    public List<SubCategory> mDataset;
    /**
     * Shared by all instances. It must be set through setOnItemClickListener before any minus
     * button is pressed, since onClick does not check for null.
     */
    private static MyClickListener myClickListener;
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    private Context mContext;

    /**
     * add the subcategory item into the dataset at the given position
     * @param dataObj item to add
     * @param index position to insert at
     */
    public void addItem(SubCategory dataObj, int index) {
        // Inserting before notifyItemInserted means getItemCount is already one larger when
        // RecyclerView asks. index must be between 0 and the list size.
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        // remove(int) drops the element at index, not an equal object. An out-of-range index
        // throws before any notification is sent.
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public List<SubCategory> mSubCategoriesList = new ArrayList<>();
        ImageView imgview_icon;
        private String TAG = "DataObjectHolder";
        TextView tv_plan_disc;
        TextView tv_plan_name;
        TextView tv_plan_price;

        Button btn_minus;

        public DataObjectHolder(View itemView) {
            super(itemView);
            tv_plan_price = (TextView) itemView.findViewById(R.id.tv_plan_price);
            tv_plan_name = (TextView) itemView.findViewById(R.id.tv_plan_name);
            imgview_icon = (ImageView) itemView.findViewById(R.id.imgview_icon);
            btn_minus = (Button) itemView.findViewById(R.id.btn_minus);
            Log.i(LOG_TAG, "Adding Listener");
            btn_minus.setOnClickListener(this);
        }

        /**
         * click listener for the decrement button [btn_minus]
         * @param v clicked view
         */
        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the row's
            // position is not yet known after a data change, so the listener may receive -1.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public OrderSummaryViewHolder(Context context, List<SubCategory> myDataset) {
        mContext = context;
        mDataset = myDataset;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_order_summary, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Appends without clearing, so a holder recycled across three rows holds three items, with
        // the current row's item last.
        holder.mSubCategoriesList.add(mDataset.get(position));
        holder.tv_plan_name.setText(mDataset.get(position).getName());
        holder.tv_plan_price.setText("\u20B9" + mDataset.get(position).getPrice());
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
