/*
 * Adapts a list of SubCategory items to RecyclerView rows, keeping each row's checkbox state in a
 * boolean array indexed by position and letting at most one row's detail section be open at a
 * time. A tap on a row updates both the app-wide order list in StyleApplication and that array,
 * and bind restores the checkbox from the array whenever the row is bound. A tap on the more/less
 * button records the new expanded position and rebinds every row. onBindViewHolder then animates
 * the chosen row's section open and the others closed. addItem and deleteItem shift the arrays
 * along with the list, so each flag keeps following its item.
 */
package com.garreza.perfectlookz.viewholder;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.activity.SubStyleActivityNew;
import com.garreza.perfectlookz.been.SubCategory;

import java.util.ArrayList;
import java.util.List;

public class SubStyleViewHolderNew extends RecyclerView.Adapter<SubStyleViewHolderNew.DataObjectHolder> {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    public List<SubCategory> mDataset;
    private static MyClickListener myClickListener;
    boolean checkItem_flag = false;
    Animation slide_up, slide_down;
    /**
     * Position of the only row whose detail section is open, or -1 when none is; onBindViewHolder
     * compares each position against it.
     */
    private int expandedPosition = -1;
    private SubStyleActivityNew subStyleActivityNew;

    public SubStyleViewHolderNew(List<SubCategory> myDataset, SubStyleActivityNew subStyleActivityNew) {
        mDataset = myDataset;
        // If the list is null, its size() call throws and the exception is printed. Both arrays
        // and the activity reference then stay null.
        try {
            // Both arrays are sized from the list at construction; addItem and deleteItem keep
            // them in step with mDataset.
            checkedStatus = new boolean[mDataset.size()];
            checkedStatusInfo = new boolean[mDataset.size()];
            this.subStyleActivityNew = subStyleActivityNew;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * checkedStatus holds each position's checkbox state for bind; checkedStatusInfo holds each
     * position's detail-section visibility for bindInfo.
     */
    boolean[] checkedStatus, checkedStatusInfo;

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
            // RecyclerView will not hand this holder to another position through its recycled
            // pool. Rows scrolled away are discarded, and new rows get freshly inflated holders.
            setIsRecyclable(false);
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
            btn_plus.setOnClickListener(this);
            tv_more_less.setOnClickListener(this);
            checkbox_item.setOnClickListener(this);
            ll_content.setOnClickListener(this);
        }

        /**
         * Sets the checkbox from checkedStatus rather than from the order list, so onClick,
         * addItem and deleteItem must keep the array current before any rebind.
         */
        public void bind(int position) {
            if (checkedStatus[position]) {
                checkbox_item.setChecked(true);
            } else {
                checkbox_item.setChecked(false);
            }

        }

        /**
         * Shows or hides the detail section at once, from checkedStatusInfo, without the height
         * animation used by expand and collapse.
         */
        public void bindInfo(int position) {
            if (checkedStatusInfo[position]) {
                ll_sub_category_more.setVisibility(View.VISIBLE);
            } else {
                ll_sub_category_more.setVisibility(View.GONE);
            }
        }


        // Animates the view's height down to zero, then hides it.
        public void collapse(final View v) {
            // Read once before the animation starts, and each frame shrinks from this value. For
            // example, 300px at interpolatedTime 0.5 gives 300 - 150 = 150px.
            final int initialHeight = v.getMeasuredHeight();

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the final frame the view becomes GONE; its layout height stays at the
                    // value set by the frame before.
                    if (interpolatedTime == 1) {
                        v.setVisibility(View.GONE);
                    } else {
                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            // Duration is two milliseconds per dp of height: 300px at density 2.0 is 150dp, giving
            // 300ms. A view never measured has height 0, which gives a zero duration.
            a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density) * 2);
            v.startAnimation(a);
        }

        // Shows the view and animates its height from 1px up to its measured height.
        public void expand(final View v) {
            // Measured at the parent's width with no height limit, as MATCH_PARENT x WRAP_CONTENT.
            v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int targetHeight = v.getMeasuredHeight();
            // Set before the view turns visible, so it does not appear at full height before the
            // first animation frame.
            v.getLayoutParams().height = 1;
            v.setVisibility(View.VISIBLE);

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Earlier frames grow linearly, so a 240px target at 0.25 gives 60px. The last
                    // frame switches to WRAP_CONTENT instead of the fixed target, so the section
                    // can resize later if its content changes.
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            // Same two-milliseconds-per-dp rule as collapse: 240px at density 3.0 is 80dp, so the
            // animation lasts 160ms.
            a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density) * 2);
            v.startAnimation(a);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_content:
                    try {
                        // The row-body tap flips the checkbox in code, then records the new state
                        // both in the order list and in checkedStatus, so a later bind shows it
                        // again.
                        checkbox_item.toggle();
                        if (checkbox_item.isChecked()) {
                            StyleApplication.getInstance().mOrederList.add(mDataset.get(getAdapterPosition()));
                            checkedStatus[getAdapterPosition()] = true;
                        } else {
                            if (StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0) {
                                StyleApplication.getInstance().mOrederList.remove(mDataset.get(getAdapterPosition()));
                                checkedStatus[getAdapterPosition()] = false;
                            }
                        }

                        Log.d(TAG, "onClick() called with: v = [" + StyleApplication.getInstance().mOrederList.size() + "]");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.checkbox_item:
                    try {
                        // The checkbox has already flipped itself when this listener runs, so
                        // isChecked reports the new state.
                        if (checkbox_item.isChecked()) {
                            StyleApplication.getInstance().mOrederList.add(mDataset.get(getAdapterPosition()));
                            checkedStatus[getAdapterPosition()] = true;
                        } else {
                            if (StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0) {
                                StyleApplication.getInstance().mOrederList.remove(mDataset.get(getAdapterPosition()));
                                checkedStatus[getAdapterPosition()] = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_plus:
                    // Adds the item without changing the checkbox or checkedStatus, and outside
                    // any try block.
                    StyleApplication.getInstance().mOrederList.add(mDataset.get(getAdapterPosition()));
                    break;
                case R.id.tv_more_less:
                    // A tap on the expanded row collapses it; a tap on any other row expands that one.
                    expandedPosition = expandedPosition == getAdapterPosition() ? -1 : getAdapterPosition();
                    // Rebinds every row, so onBindViewHolder expands the row at expandedPosition
                    // and runs collapse on all the others, which closes the one that was open.
                    notifyDataSetChanged();
                    break;
            }
            // Called after every tap; the listener is static and must be set before the first
            // click.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        // Writes the static field through this, so every instance of the adapter shares the latest
        // listener.
        this.myClickListener = myClickListener;
    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_sub_style_new, parent, false);

        SubStyleViewHolderNew.DataObjectHolder dataObjectHolder = new SubStyleViewHolderNew.DataObjectHolder(view);
        return dataObjectHolder;
    }


    @Override
    public void onBindViewHolder(SubStyleViewHolderNew.DataObjectHolder holder, int position) {
        holder.checkbox_item.setTag(position);
        holder.mSubCategoriesList.add(mDataset.get(position));
        holder.tv_plan_name.setText(mDataset.get(position).getName());
        holder.tv_plan_price.setText("\u20b9 " + mDataset.get(position).getPrice());
        holder.tv_plan_disc.setText(Html.fromHtml(mDataset.get(position).getDisc()));

        // Clears any checked-change listener before bind calls setChecked, so setting the state in
        // code fires no such listener. The click listener set in the constructor is not affected.
        holder.checkbox_item.setOnCheckedChangeListener(null);
        holder.bind(position);

        // Runs on every bind, so the section animates open or closed each time a row is bound, not
        // only after a more/less tap.
        if (position == expandedPosition) {
            holder.expand(holder.ll_sub_category_more);
        } else {
            holder.collapse(holder.ll_sub_category_more);
        }
    }


    public void addItem(SubCategory dataObj, int index) {
        mDataset.add(index, dataObj);
        // Both flag arrays get an unset slot at index, so the flags from index onward move with
        // their items to one position higher.
        checkedStatus = inserted(checkedStatus, index);
        checkedStatusInfo = inserted(checkedStatusInfo, index);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        mDataset.remove(index);
        checkedStatus = removed(checkedStatus, index);
        checkedStatusInfo = removed(checkedStatusInfo, index);
        notifyItemRemoved(index);
    }

    /** The flags with an unset flag put in at index. */
    private static boolean[] inserted(boolean[] flags, int index) {
        // Copies the flags before index, then copies the rest one slot later. For example, [T, F]
        // with index 1 gives [T, F, F], where the middle slot is the new one. Index may range from
        // 0 to flags.length.
        boolean[] out = new boolean[flags.length + 1];
        System.arraycopy(flags, 0, out, 0, index);
        System.arraycopy(flags, index, out, index + 1, flags.length - index);
        return out;
    }

    /** The flags without the one at index. */
    private static boolean[] removed(boolean[] flags, int index) {
        // Copies the flags before index, then pulls the rest back one slot. For example, [T, F, T]
        // with index 1 gives [T, T]. Index must name an existing flag.
        boolean[] out = new boolean[flags.length - 1];
        System.arraycopy(flags, 0, out, 0, index);
        System.arraycopy(flags, index + 1, out, index, out.length - index);
        return out;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
