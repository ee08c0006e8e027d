/*
 * Builds and rebinds one home-grid cell without an adapter class. getContentView inflates the cell
 * layout into convertView, fills the name and icon from one HomeStyleBeen and attaches a click
 * handler. setData and applyData later rebind that same view to another list position. On click,
 * the handler turns the stored position into the global CURRENT_CATEGORY_INDEX, offset by page,
 * and opens SubStyleActivityNew. Only getContentView sets the view fields, so it must run before
 * applyData.
 */
package com.garreza.perfectlookz.viewholder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.activity.SubStyleActivityNew;
import com.garreza.perfectlookz.been.HomeStyleBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * Home fragment viewholder class
 * clicking the card view display sub category corresponding to that category/image
 *
 */

public class HomeFragmentViewHolder {

    private static final String TAG = "HomeFragmentViewHolder";
    ImageView mImageView;
    TextView tv_plan_name;
    ImageView imgview_icon;
    TextView mTextView;
    /**
     * Read when the click happens rather than captured when the view is built, so the latest
     * getContentView or applyData call decides which category opens.
     */
    int mPosition;
    List<HomeStyleBeen> productList = new ArrayList<>();
    Context mContext;
    View convertView;

    //constructor
    public HomeFragmentViewHolder(Context context) {
        mContext = context;
    }

    public void applyData(int viewPosition) {
        // Binds a recycled view to the item of its new position from the list given to setData:
        // mPosition is what the click listener reads later.
        mPosition = viewPosition;
        // Throws if productList has no element at viewPosition, since unlike getContentView this
        // is not wrapped in a try block.
        tv_plan_name.setText(productList.get(viewPosition).getName());
        imgview_icon.setImageResource(productList.get(viewPosition).getImage());
    }


    public View getContentView(final HomeStyleBeen productOffer, final int pos) {

        // mContext must be a BaseActivity for the inflater cast. Any exception in this block is
        // caught and convertView is returned as it stands, which on a first call can be null.
        try {
            mPosition = pos;
            Log.d(TAG, "getContentView() called with: productOffer = [" + productOffer.getName() + " img : " + productOffer.getImage() + "], pos = [" + pos + "]");

            //creating layout
            convertView = ((BaseActivity) mContext).getLayoutInflater().inflate(R.layout.fragment_home_viewholder, null);
            tv_plan_name = (TextView) convertView.findViewById(R.id.tv_plan_name);
            imgview_icon = (ImageView) convertView.findViewById(R.id.imgview_icon);
            // A bad image resource id is swallowed here so that the click listener below is still
            // attached.
            try {
                //setting values
                tv_plan_name.setText(productOffer.getName());
                imgview_icon.setImageResource(productOffer.getImage());
            } catch (Exception e) {
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ApplicationDefine.CURRENT_PAGE == 0) {
                        ApplicationDefine.CURRENT_CATEGORY_INDEX = mPosition;
                    } else if (ApplicationDefine.CURRENT_PAGE == 1) {
                        // For example, the third cell on page 1 has mPosition 2 and sets index 8.
                        // Any page other than 0 or 1 leaves the index unchanged.
                        ApplicationDefine.CURRENT_CATEGORY_INDEX = mPosition + 6; //6 represents size elements above.
                    }

                    //starting sub style activity new with intent
                    Intent intent = new Intent(mContext, SubStyleActivityNew.class);
                    mContext.startActivity(intent);

                }
            });
        } catch (Exception e) {

        }
        return convertView;

    }


    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show up in
     * applyData.
     */
    public void setData(List<HomeStyleBeen> productsList) {
        this.productList = productsList;
    }
}
