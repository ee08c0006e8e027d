/*
 * Contact screen with two panels: a main panel of call and email options, and a container that
 * hosts an email fragment. Tapping email hides the main panel and loads the fragment. The toolbar
 * arrow switches back to the main panel before leaving the screen. Tapping a call option stores
 * the chosen number. It then dials at once if the phone-call permission is granted; otherwise it
 * asks for the permission, and the result callback either dials the stored number or shows a
 * denial toast.
 */
package com.garreza.perfectlookz.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.fragment.EmailFragment;
import com.garreza.perfectlookz.utils.GATrakingEvents;
import com.garreza.perfectlookz.utils.T;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_email_us, ll_call_us, ll_call_us_alternet;
    private LinearLayout ll_main_contant;
    private FrameLayout ll_email_contant;
    /**
     * Request code that onRequestPermissionsResult matches to tell this permission request apart.
     */
    public final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Holds the number picked last, because the permission result arrives in a later callback that
     * must know which number to dial.
     */
    private String MobileNo = ApplicationDefine.CALL_US;

    /**
     * replace, not add, so repeated taps on email leave a single fragment in the container.
     */
    private void addFragment() {
        final EmailFragment rc_list_fragment = new EmailFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.ll_email_contant, rc_list_fragment, "rageComicList").commit();
    }

    private void init() {
        initActionBar();
        initView();
        initData();
    }

    private void initActionBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_child_toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle(getResources().getString(R.string.nav_contact_us));
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the email panel is showing, the arrow returns to the main panel
                    // instead of closing the screen.
                    if (ll_email_contant.getVisibility() == View.VISIBLE) {
                        ll_email_contant.setVisibility(View.GONE);
                        ll_main_contant.setVisibility(View.VISIBLE);
                    } else {
                        onBackPressed();
                    }
                }
            });
        }
    }

    private void initData() {
        ll_call_us.setOnClickListener(this);
        ll_email_us.setOnClickListener(this);
        ll_call_us_alternet.setOnClickListener(this);
    }

    private void initView() {
        ll_email_us = (LinearLayout) findViewById(R.id.ll_email_us);
        ll_call_us = (LinearLayout) findViewById(R.id.ll_call_us);
        ll_call_us_alternet = (LinearLayout) findViewById(R.id.ll_call_us_alternet);
        ll_main_contant = (LinearLayout) findViewById(R.id.ll_main_contant);
        ll_email_contant = (FrameLayout) findViewById(R.id.ll_email_contant);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_email_us:
                // Swaps panels before adding the fragment, so the container is visible when the
                // fragment appears.
                ll_main_contant.setVisibility(View.GONE);
                ll_email_contant.setVisibility(View.VISIBLE);
                addFragment();
                break;
            case R.id.ll_call_us:
                // Stored before the permission check, so the number survives the wait for a
                // permission result.
                MobileNo = ApplicationDefine.CALL_US;
                if (isCallAllowed()) {
                    onCall(MobileNo);
                } else {
                    requestCallPermission();
                }
                break;
            case R.id.ll_call_us_alternet:
                MobileNo = ApplicationDefine.CALL_US_ALTERNET;
                if (isCallAllowed()) {
                    onCall(MobileNo);
                } else {
                    requestCallPermission();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        init();
    }

    /**
     * True only when CALL_PHONE is currently granted; callers use it to choose between dialing now
     * and asking first.
     */
    private boolean isCallAllowed() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCallPermission() {
        // The permission is requested whether or not the system suggests showing a rationale.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CALL_PHONE)) {

        }
        // No explanation needed; request the permission
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CALL_PHONE},
                MY_PERMISSIONS_REQUEST_CALL_PHONE);
    }

    /**
     * Makes a phone call from the mobile application to the specified number.
     *
     * @param number the number which the call takes place
     */
    private void onCall(String number) {
        // ACTION_CALL dials directly without a confirmation screen, which is why CALL_PHONE must
        // be granted. A SecurityException, thrown if the permission is missing, is caught and
        // printed, so no call is placed.
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // trim removes surrounding spaces so the tel: URI holds only the number.
            callIntent.setData(Uri.parse("tel:" + number.trim()));
            startActivity(callIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Dials the number stored by the tap that triggered the request.
                    onCall(MobileNo);
                } else {
                    // Reached when the user denies, or cancels so the arrays are empty; a short
                    // toast explains and nothing is dialed.
                    T.showShort(ContactUsActivity.this, getResources().
                            getString(R.string.denide_permission));
                }
                return;
            }
        }
    }

    /**
     * Sends the screen name to analytics every time the screen becomes visible. Failures are
     * caught so they cannot stop the screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            GATrakingEvents gaTrakingEvents = new GATrakingEvents();
            gaTrakingEvents
                    .sendScreenName("screenName ", "ContactUsActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
