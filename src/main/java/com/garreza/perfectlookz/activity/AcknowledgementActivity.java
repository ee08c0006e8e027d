/*
 * Static acknowledgements screen: it sets its layout and a titled toolbar whose back arrow acts
 * like the Back key, and reports its screen name to analytics each time it starts.
 */
package com.garreza.perfectlookz.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.utils.GATrakingEvents;

public class AcknowledgementActivity extends BaseActivity {

    /**
     * Same setup order as the other info screens; here only the toolbar step does any work.
     */
    private void init() {
        initActionBar();
        initView();
        initData();
    }

    /**
     * When the layout has no toolbar, the title and back arrow are skipped.
     */
    private void initActionBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_child_toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle(getResources().getString(R.string.nav_acknowledgement));
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The up arrow behaves exactly like the hardware Back key.
                    onBackPressed();
                }
            });
        }
    }

    private void initData() {
    }

    private void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acknowledgement);
        init();
    }

    /**
     * Any exception from analytics is caught and printed, so the screen still starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            GATrakingEvents gaTrakingEvents = new GATrakingEvents();
            gaTrakingEvents
                    .sendScreenName("screenName ", "AcknowledgementActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
