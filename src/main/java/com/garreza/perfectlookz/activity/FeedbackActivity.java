/*
 * Feedback screen: it sets a titled toolbar whose back arrow acts like the Back key, then puts a
 * FeedbackFragment into its content container, which holds the actual form. It reports its screen
 * name to analytics each time it starts.
 */
package com.garreza.perfectlookz.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.fragment.FeedbackFragment;
import com.garreza.perfectlookz.utils.GATrakingEvents;

public class FeedbackActivity extends BaseActivity {

    private FrameLayout ll_feedback_contant;

    /**
     * replace puts one FeedbackFragment in the container, removing any fragment already there.
     */
    private void addFragment() {
        final FeedbackFragment feedbackFragment = new FeedbackFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.ll_feedback_contant, feedbackFragment, "rageComicList").commit();
    }

    /**
     * The fragment is added last, after the layout and toolbar are set up.
     */
    private void init() {
        initActionBar();
        initView();
        initData();
        addFragment();
    }

    /**
     * When the layout has no toolbar, the screen has no title bar or back arrow.
     */
    private void initActionBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_child_toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle(getResources().getString(R.string.nav_feedback));
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void initData() {
    }

    private void initView() {
        // Kept as a field, although the fragment transaction finds the container by its id.
        ll_feedback_contant = (FrameLayout) findViewById(R.id.ll_feedback_contant);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        init();
    }

    /**
     * Runs on each start, so a screen view is reported every time the user returns here. Any
     * exception is caught and printed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            GATrakingEvents gaTrakingEvents = new GATrakingEvents();
            gaTrakingEvents
                    .sendScreenName("screenName ", "FeedbackActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
