/*
 * Hosts the reset-password screen. onCreate sets up the toolbar, finds the frame container and
 * adds a ResetPasswordFragment into it. Each start reports a screen view.
 */
package com.garreza.perfectlookz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.fragment.ResetPasswordFragment;
import com.garreza.perfectlookz.utils.GATrakingEvents;

public class ResetPassword extends BaseActivity implements View.OnClickListener {

    public FrameLayout ll_reset_password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        init();
    }

    /**
     * Places the fragment in the ll_reset_password container under the tag 'ResetPassword'. commit
     * only schedules the transaction, so the fragment attaches after this method returns rather
     * than inside it.
     */
    private void addFragment(Fragment fragment) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction1 = fm.beginTransaction();
        transaction1.add(R.id.ll_reset_password, fragment, "ResetPassword");
        transaction1.commit();
    }

    private void init() {

        initActionBar();
        initView();
        initData();

    }

    private void initActionBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_child_toolbar);

        if(mToolbar != null){
            mToolbar.setTitle(getResources().getString(R.string.nav_reset_password));
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The navigation icon behaves exactly like the back button.
                    onBackPressed();

                }
            });
        }
    }

    private void initData() {

        // The fragment is placed by container id, so it relies on setContentView having inflated
        // the layout first.
        addFragment(new ResetPasswordFragment());
    }

    private void initView() {

        ll_reset_password = (FrameLayout)findViewById(R.id.ll_reset_password);

    }
    @Override
    protected void onStart() {
        super.onStart();

        try {
            GATrakingEvents mTrackingEvent = new GATrakingEvents();
            // Screen views are reported as 'ResetPass' on each start; any failure is printed and
            // ignored.
            mTrackingEvent.sendScreenName("screenName ", "ResetPass");
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

        }
    }
}
