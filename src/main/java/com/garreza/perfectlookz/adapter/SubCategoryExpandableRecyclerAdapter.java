/*
 * Binds a list of orders into an expandable RecyclerView. Each parent row shows an order header, a
 * service date and a rounded amount, and its child rows show the ordered sub-category items with
 * name, price, date and time. The base ExpandableRecyclerAdapter drives the flow: it calls the
 * create methods to inflate rows and the bind methods with each parent or child item. Parent items
 * must be SubcategoryParentListItem and children must be SubCategoryList, because the bind methods
 * cast them unchecked. Tapping a parent's order-number strip toggles its expansion and flips the
 * arrow icon.
 */
package com.garreza.perfectlookz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.been.SubCategoryList;
import com.garreza.perfectlookz.been.SubcategoryParentListItem;
import com.garreza.perfectlookz.utils.ParentListItem;
import com.garreza.perfectlookz.utils.ViewUtils;
import com.garreza.perfectlookz.viewholder.ChildViewHolder;
import com.garreza.perfectlookz.viewholder.ParentViewHolder;

import java.util.List;

public class SubCategoryExpandableRecyclerAdapter extends ExpandableRecyclerAdapter<SubCategoryExpandableRecyclerAdapter.MyParentViewHolder, SubCategoryExpandableRecyclerAdapter.MyChildViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    Context mContext;
    /**
     * Adapter position last recorded by onClick; -1 means none has been recorded yet, so there is
     * no earlier row to refresh.
     */
    private int expandedPosition = -1;
    private String TAG="SubCategoryExpandable";

    public SubCategoryExpandableRecyclerAdapter(Context context, List<ParentListItem> itemList) {
        super(itemList);
        mContext =context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View view = mInflater.inflate(R.layout.item_subcategory_fragment_elv_group, parentViewGroup, false);
        MyParentViewHolder holder =new MyParentViewHolder(view);
        // Stores the holder as the strip's tag so that onClick can recover it from the clicked
        // view through getTag.
        holder.ll_order_no.setTag(holder);
        return holder;
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View view = mInflater.inflate(R.layout.item_subcategory_fragment_elv_child, childViewGroup, false);
        return new MyChildViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(MyParentViewHolder parentViewHolder, int position, ParentListItem parentListItem) {
        SubcategoryParentListItem myParentViewHolder = (SubcategoryParentListItem) parentListItem;
        // Title and order number are joined with no separator, so any spacing must come from the
        // title text itself.
        parentViewHolder.lblListHeader.setText(myParentViewHolder.getmTitle()+myParentViewHolder.getOrderNumber());
        try{
            String serviceDate = myParentViewHolder.getServiceDate();
            int length=serviceDate.length();
            // The first 10 characters become data and the last 10 become time. The header then
            // shows data, time's first 4 characters and time's characters 8–9. For a 25-character
            // value, time is characters 15–24, year is characters 15–18 and day is characters
            // 23–24. A null value or one shorter than 10 characters throws, the exception is
            // caught, and the date view is not set by this call.
            String data= serviceDate.substring(0,10);
            String time = serviceDate.substring(length-10,serviceDate.length());
            String year=time.substring(0,4);
            String day=time.substring(8,10);
            Log.d("ORDER", "onBindViewHolder() called with: data = [16842798], time = [" + time + "]");
            parentViewHolder.ListItem_date.setText(data +" "+year+" "+day);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {

            // Each amount gets a leading space before parsing, and Double.parseDouble trims
            // whitespace. So 1499.5 still parses, Math.round gives 1500, and the row shows ₹ 1500.
            String finalAmountAfterDiscount = " "+myParentViewHolder.getFinalAmountAfterDiscount();
            String totalAmount = " "+myParentViewHolder.getTotalAmount();

            // The discounted amount is used whenever it passes the emptiness check; otherwise the
            // total is used. If parsing fails, the raw text is shown unrounded.
            if (!ViewUtils.isEmptyString(finalAmountAfterDiscount)) {
                try{
                    long i = Math.round(Double.parseDouble(finalAmountAfterDiscount ));
                    parentViewHolder.lblListItem_amount.setText("₹ "+i);
                }catch (Exception e){
                    parentViewHolder.lblListItem_amount.setText("₹ "+finalAmountAfterDiscount);
                    e.printStackTrace();
                }
            }
            else if (!ViewUtils.isEmptyString(totalAmount)) {
                try{
                    long i = Math.round(Double.parseDouble(totalAmount));
                    parentViewHolder.lblListItem_amount.setText("₹ "+i);
                }catch (Exception e){
                    parentViewHolder.lblListItem_amount.setText("₹ "+totalAmount);
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder childViewHolder, int position, Object childListItem) {
        // The cast sits outside any try, so a child of another type throws during binding.
        SubCategoryList myChildListItem = (SubCategoryList) childListItem;
        childViewHolder.txtListChild.setText(myChildListItem.getName());
        Log.d("SUBCateExpandable", "onBindChildViewHolder() called with: childViewHolder = [" + childViewHolder + "], position = [" + position + "], childListItem = [" + myChildListItem.getName() + "]");
        childViewHolder.txtListChildPrice.setText("\u20b9" + myChildListItem.getPrice());
        try{
            String disc = myChildListItem.getDisc();
            int length=disc.length();
            // Uses the same split as the parent row: the first 10 characters go to the date view
            // and the last 10 to the time view. A value of exactly 10 characters shows the same
            // text in both views. A null or shorter value throws inside the try and leaves both
            // views untouched.
            String data= disc.substring(0,10);
            String time = disc.substring(length-10,disc.length());
            Log.d("ORDER", "onBindViewHolder() called with: data = [" + data + "], time = [" + time + "]");
            childViewHolder.lblListItem_date.setText(data);
            childViewHolder.lblListItem_time.setText(time);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try{
            // The clicked view must carry a MyParentViewHolder tag, as set in
            // onCreateParentViewHolder; any other tag fails the cast and is caught.
            MyParentViewHolder holder = (MyParentViewHolder) view.getTag();
            // The previously recorded row is refreshed before expandedPosition is overwritten,
            // then the clicked row is recorded and refreshed, so both rows get rebound.
            if (expandedPosition >= 0)
                notifyItemChanged(expandedPosition);
            Log.d(TAG, "onClick() called with: view = [" + expandedPosition + "]");
            expandedPosition = holder.getPosition();
            notifyItemChanged(expandedPosition);
            Log.d(TAG, "onClick() called with: view = [" + expandedPosition + "]");

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Parent Holder
     */
    public class MyParentViewHolder extends ParentViewHolder {
        public TextView lblListHeader,lblListItem_amount;
        public TextView ListItem_date;
        public LinearLayout ll_order_no;
        public ImageView img_arrow;


        public MyParentViewHolder(View itemView) {
            super(itemView);

            lblListHeader = (TextView) itemView.findViewById(R.id.lblListHeader);
            lblListItem_amount = (TextView) itemView.findViewById(R.id.lblListItem_amount);
            ll_order_no = (LinearLayout) itemView.findViewById(R.id.ll_order_no);
            img_arrow = (ImageView) itemView.findViewById(R.id.img_arrow);
            ListItem_date = (TextView) itemView.findViewById(R.id.lblListItem_date);
            // Sets the arrow before changing state: arrow_down when collapsing an expanded row,
            // arrow_up when expanding. It relies on isExpanded, collapseView and expandView
            // inherited from ParentViewHolder.
            ll_order_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyParentViewHolder.this.isExpanded()){
                        MyParentViewHolder.this.img_arrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.arrow_down));
                        MyParentViewHolder.this.collapseView();
                    }else{
                        MyParentViewHolder.this.img_arrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.arrow_up));
                        MyParentViewHolder.this.expandView();
                    }
                }
            });

        }


    }

    /**
     * Child Holder
     */
    public class MyChildViewHolder extends ChildViewHolder {

        public TextView txtListChild,txtListChildPrice,lblListItem_time,lblListItem_date;
        public LinearLayout  ll_service_date,ll_service_time;

        public MyChildViewHolder(View itemView) {
            super(itemView);
            txtListChild = (TextView) itemView.findViewById(R.id.lblListItem);
            txtListChildPrice = (TextView) itemView.findViewById(R.id.lblListItem_price);
            lblListItem_time = (TextView) itemView.findViewById(R.id.lblListItem_time);
            lblListItem_date = (TextView) itemView.findViewById(R.id.lblListItem_date);
            ll_service_date = (LinearLayout) itemView.findViewById(R.id.ll_service_date);
            ll_service_time = (LinearLayout) itemView.findViewById(R.id.ll_service_time);

        }
    }


}
