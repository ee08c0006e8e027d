/*
 * Lists the subcategories of the category chosen by ApplicationDefine.CURRENT_CATEGORY_INDEX and
 * walks the user through ordering. The screen has three areas: the subcategory list, an
 * order-summary container and a personal-details container. Which one is visible decides what the
 * back arrow and the back key do. The shared StyleApplication order list (mOrederList) controls
 * the proceed button and the cart badge. A non-empty list reveals the button and, on tap, swaps in
 * OrderSummaryFragment.
 */
package com.garreza.perfectlookz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.been.SubCategory;
import com.garreza.perfectlookz.fragment.OrderSummaryFragment;
import com.garreza.perfectlookz.fragment.PersonalDetailFragment;
import com.garreza.perfectlookz.utils.GATrakingEvents;
import com.garreza.perfectlookz.viewholder.SubStyleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubStyleActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SubStyleActivity";

    /**
     * Type codes accepted by addFragment. Any other value makes it do nothing.
     */
    public static final int PERSONAL = 1001;

    public static final int ORDER_SUMMARY = 1002;
    public TextView tv_title;
    public TextView tv_card;
    private Button btn_proceed_order;
    public FrameLayout ll_order_contant;
    public FrameLayout ll_personal_contant;
    public RelativeLayout rl_sub_category;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    List<SubCategory> mSubCategoryList = new ArrayList<SubCategory>();

    /**
     * Returns the category model's own subcategory list. The ArrayList created first is replaced
     * at once. StyleApplication's mStyleCategory must already be loaded and the index must be in
     * range, or this throws during onCreate.
     */
    private List<SubCategory> getDataSet() {
        List<SubCategory> results = new ArrayList<SubCategory>();
        results = StyleApplication.getInstance().mStyleCategory.getCategory().get(ApplicationDefine.CURRENT_CATEGORY_INDEX).getSubCategory();

        return results;
    }

    private void init(){
        initActionBar();
        initView();
        initData();
    }

    private void initActionBar() {

        //Initializing the toolbar
        Toolbar   toolbar = (Toolbar) findViewById(R.id.my_child_toolbar);
        if (toolbar != null) {
             // The title and cart badge views live inside the toolbar layout, so they are looked
             // up on the toolbar itself.
             tv_title = (TextView) toolbar.findViewById(R.id.tv_title);
             tv_card = (TextView) toolbar.findViewById(R.id.tv_card);
            tv_title.setText(StyleApplication.getInstance().mStyleCategory.getCategory().get(ApplicationDefine.CURRENT_CATEGORY_INDEX).getName());
            toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With the order summary showing, the screen restarts as a fresh instance and
                    // finishes this one, which brings back the plain list. With personal details
                    // showing, it steps back to the order summary. Otherwise it performs a normal
                    // back.
                    if(ll_order_contant.getVisibility() == View.VISIBLE){
                        Intent intent = new Intent(SubStyleActivity.this, SubStyleActivity.class);
                        startActivity(intent);
                        finish();
                    }else if(ll_personal_contant.getVisibility() == View.VISIBLE){
                        tv_title.setText(getResources().getString(R.string.my_cart));

                        ll_personal_contant.setVisibility(View.GONE);
                        ll_order_contant.setVisibility(View.VISIBLE);
                        rl_sub_category.setVisibility(View.GONE);

                    }else {

                        onBackPressed();
                    }
                }
            });
        }
    }

    private void initData() {
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        btn_proceed_order.setOnClickListener(this);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new SubStyleViewHolder( getDataSet());
        // The adapter is given the model list directly, so the rows reflect the category data as
        // it is at this moment.
        mRecyclerView.setAdapter(mAdapter);
        ((SubStyleViewHolder) mAdapter).setOnItemClickListener(new SubStyleViewHolder
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Log.i(TAG, " Clicked on Item " + position);
                // The proceed button and the badge are refreshed only here, after an item click.
                // Until the first click the button stays hidden as initView left it, even if
                // mOrederList already has entries. For example, with 3 orders the button shows and
                // the badge reads "3", and with none the button hides and the badge is blank.
                if(StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0){
                    btn_proceed_order.setVisibility(View.VISIBLE);
                    btn_proceed_order.setEnabled(true);
                }else{
                    btn_proceed_order.setVisibility(View.GONE);
                    btn_proceed_order.setEnabled(false);
                }

                if(StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0){
                    tv_card.setText(StyleApplication.getInstance().mOrederList.size()+"");
                }else{
                    tv_card.setText("");
                }

                // The badge listener is reset on every item click. Tapping the badge opens the
                // summary only while orders exist.
                tv_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0){
                            ll_personal_contant.setVisibility(View.GONE);
                            rl_sub_category.setVisibility(View.GONE);
                            ll_order_contant.setVisibility(View.VISIBLE);
                            addFragment(ORDER_SUMMARY);
                        }
                    }
                });
            }
        });
    }
    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        btn_proceed_order = (Button)findViewById(R.id.btn_proceed_order);
        // The button starts hidden and disabled. Item clicks are what reveal it.
        btn_proceed_order.setVisibility(View.GONE);
        btn_proceed_order.setEnabled(false);
        rl_sub_category = (RelativeLayout)findViewById(R.id.rl_sub_category);
        ll_order_contant = (FrameLayout) findViewById(R.id.ll_order_contant);
        ll_personal_contant = (FrameLayout) findViewById(R.id.ll_personal_contant);
    }

    /**
     * Sets the toolbar title, then replaces the content of the matching container. Both branches
     * use the same fragment tag, so looking it up returns whichever fragment was added last.
     */
    public void addFragment(int type) {
        if (type == ORDER_SUMMARY) {
            tv_title.setText(getResources().getString(R.string.my_cart));
            OrderSummaryFragment listFragment = new OrderSummaryFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ll_order_contant, listFragment, "rageComicList")
                    .commit();
        } else  if (type == PERSONAL) {
            tv_title.setText(getResources().getString(R.string.personal_info));
            PersonalDetailFragment listFragment = new PersonalDetailFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ll_personal_contant, listFragment, "rageComicList")
                    .commit();
        }

    }
    @Override
    public void onBackPressed() {
        // Mirrors the toolbar back arrow so that the back key and the arrow move between the areas
        // in the same way.
        if(ll_order_contant.getVisibility() == View.VISIBLE){
            Intent intent = new Intent(SubStyleActivity.this, SubStyleActivity.class);
            startActivity(intent);
            finish();
        }else if(ll_personal_contant.getVisibility() == View.VISIBLE){
            tv_title.setText(getResources().getString(R.string.my_cart));
            ll_personal_contant.setVisibility(View.GONE);
            ll_order_contant.setVisibility(View.VISIBLE);
            rl_sub_category.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_proceed_order:
                // Proceeding with an empty order list does nothing. Otherwise it hides the list
                // and personal areas and shows the order summary.
                if(StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0){

                    //Personal Information
                    ll_personal_contant.setVisibility(View.GONE);
                    rl_sub_category.setVisibility(View.GONE);

                    //Order Summary
                    ll_order_contant.setVisibility(View.VISIBLE);
                    addFragment(ORDER_SUMMARY);

                }
                break;

        }
    }

    @Override
    protected void onStart() {
        // Reports TAG as the screen name on each start. Any tracking error is only printed.
        super.onStart();
        try {
            //get the activity to send with event and a category name
            new GATrakingEvents().sendScreenName("screenName ", TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
