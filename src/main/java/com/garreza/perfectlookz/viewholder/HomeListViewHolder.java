/*
 * Acts as a self-contained home card. The constructor inflates home_item_cards_layout into this
 * LinearLayout, tags the name view with the card's position, registers the card as its own click
 * listener, and fills the name and icon from the given HomeStyleBeen. A click copies the tagged
 * position into the global CURRENT_CATEGORY_INDEX and starts SubStyleActivityNew from the stored
 * activity.
 */
package com.garreza.perfectlookz.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.activity.HomeActivityNew;
import com.garreza.perfectlookz.activity.SubStyleActivityNew;
import com.garreza.perfectlookz.been.HomeStyleBeen;

public class HomeListViewHolder extends LinearLayout implements View.OnClickListener {
    public TextView textViewName, textViewVersion;
    public ImageView imageViewIcon;
    private HomeStyleBeen homeSyHomeStyleBeen;
    private Activity mActivity;
    private int mPosition = 0;

    //constructor
    public HomeListViewHolder(final HomeActivityNew activity, HomeStyleBeen homeSyHomeStyleBeen, int mPos) {
        super(activity.getApplication());

        this.mActivity = activity;
        this.homeSyHomeStyleBeen = homeSyHomeStyleBeen;
        this.mPosition = mPos;
        // initViews must run first because initData reads the views it looks up.
        initViews();
        initListeners();
        initData();
    }

    private void initData() {
        textViewName.setText(homeSyHomeStyleBeen.getName());
        // getImage must return a drawable resource id, since getDrawable throws
        // Resources.NotFoundException for anything else.
        imageViewIcon.setImageDrawable(getResources().getDrawable(homeSyHomeStyleBeen.getImage()));
    }



    private void initListeners() {
        setOnClickListener(this);
    }

    private void initViews() {
        inflate(mActivity.getApplication(), R.layout.home_item_cards_layout, this);
        textViewName = (TextView) findViewById(R.id.textViewName);
        textViewVersion = (TextView) findViewById(R.id.textViewVersion);
        imageViewIcon = (ImageView) findViewById(R.id.imageView);
        // The position is boxed as an Integer here and unboxed in onClick, where any other tag
        // type would throw ClassCastException.
        textViewName.setTag(mPosition);
    }

    @Override
    public void onClick(View v) {
        this.setOnClickListener(this);

        //setting current category index with index of selected category
        ApplicationDefine.CURRENT_CATEGORY_INDEX = (int) textViewName.getTag();

        //starting sub style activity new with intent
        Intent intent = new Intent(mActivity, SubStyleActivityNew.class);
        mActivity.startActivity(intent);
    }
}
