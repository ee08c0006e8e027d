/*
 * Shows the sub-categories of the category at ApplicationDefine.CURRENT_CATEGORY_INDEX as a
 * vertical list, and switches one screen between three panels: the sub-category list
 * (rl_sub_category), the order-summary container and the personal-details container. It switches
 * them by toggling visibility and by loading fragments through addFragment. The toolbar cart badge
 * and the proceed button follow the size of the shared StyleApplication order list and are re-read
 * after every item click. Toolbar and system back both walk from personal details to order
 * summary, and from order summary to a fresh launch of this activity. When
 * ApplicationDefine.HOME_ORDER_SUMMARY equals ORDER_SUMMARY, the screen opens straight on the
 * order summary, and system back resets that flag to 0.
 */
package com.garreza.perfectlookz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.garreza.perfectlookz.viewholder.SubStyleViewHolderNew;

import java.util.ArrayList;
import java.util.List;

public class SubStyleActivityNew extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SubStyleActivity";
    public RecyclerView mRecyclerView;
    public TextView tv_title, tv_card;
    List<SubCategory> mSubCategoryList = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView.LayoutManager mLayoutManager;
    private Button btn_proceed_order;
    public static final int PERSONAL = 1001;
    public static final int ORDER_SUMMARY = 1002;
    public FrameLayout ll_order_contant;
    public FrameLayout ll_personal_contant;

    public RelativeLayout rl_sub_category;

    /**
     * Returns the sub-category list of the current category, read from the shared StyleApplication
     * instance; the empty list created first is replaced before it is returned.
     */
    private List<SubCategory> getDataSet() {
        List<SubCategory> results = new ArrayList<>();
        results = StyleApplication.getInstance().mStyleCategory.getCategory().get(ApplicationDefine.CURRENT_CATEGORY_INDEX).getSubCategory();
        return results;
    }

    /**
     * initData uses tv_card, bound in initActionBar, and mRecyclerView and btn_proceed_order,
     * bound in initView, so it must run after both.
     */
    private void init() {
        initActionBar();
        initView();
        initData();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_child_toolbar);
        if (toolbar != null) {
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
                    // When the summary is showing and the activity was not opened in
                    // direct-summary mode, it restarts itself and finishes so the list shows
                    // again. In direct mode this falls through to onBackPressed, which also resets
                    // HOME_ORDER_SUMMARY to 0 before restarting.
                    if (ll_order_contant.getVisibility() == View.VISIBLE && ApplicationDefine.HOME_ORDER_SUMMARY != ORDER_SUMMARY) {
                        Intent intent = new Intent(SubStyleActivityNew.this, SubStyleActivityNew.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // From personal details, back returns to the order-summary panel and
                        // restores its title rather than leaving the screen.
                        if (ll_personal_contant.getVisibility() == View.VISIBLE) {
                            tv_title.setText(getResources().getString(R.string.my_cart));
                            ll_personal_contant.setVisibility(View.GONE);
                            ll_order_contant.setVisibility(View.VISIBLE);
                            rl_sub_category.setVisibility(View.GONE);
                        } else {
                            onBackPressed();
                        }
                    }

                }
            });
        }
    }


    private void initData() {
        mRecyclerView.setHasFixedSize(true);

        btn_proceed_order.setOnClickListener(this);

        mLayoutManager = new
                LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new SubStyleViewHolderNew(getDataSet(), this);
        mRecyclerView.setAdapter(mAdapter);

        // The badge shows the order count as text, for example 3 orders gives "3". With no orders
        // it is INVISIBLE rather than GONE, so it keeps its space in the toolbar.
        if (StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0) {
            tv_card.setVisibility(View.VISIBLE);
            tv_card.setText("" + StyleApplication.getInstance().mOrederList.size());
            btn_proceed_order.setVisibility(View.VISIBLE);
            btn_proceed_order.setEnabled(true);
        } else {
            tv_card.setVisibility(View.INVISIBLE);
            tv_card.setText("");
        }
        tv_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the summary when it is not already visible and there is at least one
                // order, so repeated taps do not load the fragment again.
                if (ll_order_contant.getVisibility() != View.VISIBLE && StyleApplication.getInstance().mOrederList != null
                        && StyleApplication.getInstance().mOrederList.size() > 0) {
                    ll_personal_contant.setVisibility(View.GONE);
                    rl_sub_category.setVisibility(View.GONE);
                    ll_order_contant.setVisibility(View.VISIBLE);
                    addFragment(ORDER_SUMMARY);
                }
            }
        });

        // Direct-summary mode, set elsewhere through ApplicationDefine.HOME_ORDER_SUMMARY, opens
        // on the order summary only if there is at least one order; otherwise the list shows as
        // usual.
        if (ApplicationDefine.HOME_ORDER_SUMMARY == ORDER_SUMMARY && StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0) {
            ll_personal_contant.setVisibility(View.GONE);
            rl_sub_category.setVisibility(View.GONE);
            ll_order_contant.setVisibility(View.VISIBLE);
            addFragment(ORDER_SUMMARY);
        }

        ((SubStyleViewHolderNew) mAdapter).setOnItemClickListener(new SubStyleViewHolderNew.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Log.i(TAG, " Clicked on Item " + position);

                // The order list is read again after each item click, so the button and badge
                // follow whatever the click changed in it. A null or empty list hides and disables
                // the button and blanks the badge.
                if (StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0) {
                    btn_proceed_order.setVisibility(View.VISIBLE);
                    btn_proceed_order.setEnabled(true);
                } else {
                    btn_proceed_order.setVisibility(View.GONE);
                    btn_proceed_order.setEnabled(false);
                }

                if (StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0) {
                    tv_card.setVisibility(View.VISIBLE);
                    tv_card.setText("" + StyleApplication.getInstance().mOrederList.size());
                } else {
                    tv_card.setVisibility(View.INVISIBLE);
                    tv_card.setText("");
                }
            }
        });
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        btn_proceed_order = (Button) findViewById(R.id.btn_proceed_order);
        // The button starts hidden and disabled; only initData or an item click shows it, and only
        // when the order list is non-empty.
        btn_proceed_order.setVisibility(View.GONE);
        btn_proceed_order.setEnabled(false);
        rl_sub_category = (RelativeLayout) findViewById(R.id.rl_sub_category);
        ll_order_contant = (FrameLayout) findViewById(R.id.ll_order_contant);
        ll_personal_contant = (FrameLayout) findViewById(R.id.ll_personal_contant);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category_new);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Screen tracking is wrapped so that any failure in reporting is only printed and does not
        // stop the activity from starting.
        try {
            GATrakingEvents mGATrakingEvents = new GATrakingEvents();
            mGATrakingEvents.sendScreenName("screenName ", TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Puts the fragment for the given panel in its container, in place of any there before, and
     * sets the matching title.
     * Any other value does nothing. Both fragments use the same tag, so a lookup by that tag does
     * not tell them apart.
     */
    public void addFragment(int fragment) {
        if (fragment == ORDER_SUMMARY) {
            tv_title.setText(getResources().getString(R.string.my_cart));
            OrderSummaryFragment orderSummaryFragment = new OrderSummaryFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.ll_order_contant, orderSummaryFragment, "rageComicList").commit();
        } else if (fragment == PERSONAL) {
            tv_title.setText(getResources().getString(R.string.personal_info));
            PersonalDetailFragment personalFragment = new PersonalDetailFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.ll_personal_contant, personalFragment, "rageComicList").commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the summary clears direct-summary mode first, so the relaunched instance opens
        // on the list rather than on the summary again.
        if (ll_order_contant.getVisibility() == View.VISIBLE) {
            ApplicationDefine.HOME_ORDER_SUMMARY = 0;
            Intent intent = new Intent(this, SubStyleActivityNew.class);
            startActivity(intent);
            finish();
        } else {
            if (ll_personal_contant.getVisibility() == View.VISIBLE) {
                tv_title.setText(getResources().getString(R.string.my_cart));
                ll_personal_contant.setVisibility(View.GONE);
                ll_order_contant.setVisibility(View.VISIBLE);
                rl_sub_category.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_proceed_order:
                // Uses the same guard as the cart badge: with a null or empty order list the tap
                // does nothing.
                if (StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0) {
                    ll_personal_contant.setVisibility(View.GONE);
                    rl_sub_category.setVisibility(View.GONE);
                    ll_order_contant.setVisibility(View.VISIBLE);
                    addFragment(ORDER_SUMMARY);
                }
                break;
            default:
                break;
        }
    }
}
