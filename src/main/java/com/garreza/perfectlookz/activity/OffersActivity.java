/*
 * Offers screen that sets up a toolbar titled with the offers string and an Up arrow that behaves
 * like back, and reports its screen name to tracking on each start.
 */
package com.garreza.perfectlookz.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.utils.GATrakingEvents;

public class OffersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking failures are printed and do not interrupt onStart.
        try {
            GATrakingEvents gaTrakingEvents = new GATrakingEvents();
            gaTrakingEvents.sendScreenName("screenName ", "OffersActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        initActionBar();
        initView();
        initData();
    }

    private void initActionBar() {
        Toolbar myChildToolbar = (Toolbar) findViewById(R.id.my_child_toolbar);
        // Skipped entirely when the layout has no my_child_toolbar; once setSupportActionBar has
        // run, the getSupportActionBar calls below act on this toolbar.
        if (myChildToolbar != null) {
            myChildToolbar.setTitle(getResources().getString(R.string.nav_offers));
            myChildToolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
            myChildToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            setSupportActionBar(myChildToolbar);
            // Enable the Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            // Up is handled directly through onBackPressed, so it closes this screen instead of
            // navigating to a declared parent.
            myChildToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    private void initView() {

    }

    private void initData() {

    }
}
