/*
 * Shows the signed-in user's stored profile and wallet balance on a wallet screen, plus a refer
 * line that opens ShareWithFriendrs. The profile is read from preferences as a single
 * "##"-separated string and split by position into the fields and text views. Parsing is spread
 * over separate try blocks, so a short or malformed string leaves the later views with their
 * layout text instead of failing the screen. The class also holds CALL_PHONE permission helpers: a
 * request with code MY_PERMISSIONS_REQUEST_CALL_PHONE whose result handler dials MobileNo when
 * permission is granted.
 */
package com.garreza.perfectlookz.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.utils.GATrakingEvents;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.utils.T;
import com.garreza.perfectlookz.utils.ViewUtils;

public class WalletActivity extends BaseActivity implements View.OnClickListener {

    private TextView txt_user_name, txt_first_name, txt_last_name, txt_dob, txt_address, txt_mobile_no, txt_email_id, txt_wallet_balance, txt_refer;

    /**
     * Request code that ties requestCallPermission to the matching case in
     * onRequestPermissionsResult.
     */
    public final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private LinearLayout ll_main_contant;
    private String mEmailId;
    private String mMobileNumber;
    private String mAddress;
    private String mFullName;
    private String mLandmark;
    private String mPinCode;
    private String MobileNo = "0123456789";
    private String userInfo = "";
    /**
     * Default balance, kept only when the stored string has no field at index 7.
     */
    private String mWallet = "0.00";

    private void addFragment() {
    }

    private void init() {
        initActionBar();
        initView();
        initData();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_child_toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.nav_wallet));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    private void initData() {

        initDataUser();

    }

    private void initDataUser() {
        try {
            // A missing preference yields "", so all parsing is skipped when
            // ViewUtils.isEmptyString treats the stored value as empty.
            userInfo = PrefenceUtility.getString(this, ApplicationDefine.USER_INFO, "");
            if (!ViewUtils.isEmptyString(userInfo)) {
                try {
                    // Fields are read by position: 0 name, 1 mobile, 2 email, 3 address, 4
                    // landmark, 5 pin code, 7 wallet; index 6 is not read. With only six fields,
                    // parts[7] throws after the names are assigned but before any setText, so no
                    // profile text is shown here.
                    String[] parts = userInfo.split("##");

                    mFullName = parts[0];
                    mMobileNumber = parts[1];
                    mEmailId = parts[2];
                    mAddress = parts[3];
                    mLandmark = parts[4];
                    mPinCode = parts[5];
                    mWallet = parts[7];

                    txt_wallet_balance.setText("\u20B9" + " " + mWallet);
                    txt_mobile_no.setText("" + mMobileNumber);
                    txt_email_id.setText("" + mEmailId);
                    txt_address.setText("" + mAddress + " " + mLandmark + "\nPin Code : " + mPinCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The name is split on single spaces, so "First Last" fills both views. A
                    // single word throws at parts[1] after the first name is set, leaving the last
                    // name as in the layout. A three-word name puts only its second word in the
                    // last name.
                    String[] parts = mFullName.split(" ");
                    txt_first_name.setText("" + parts[0]);
                    txt_last_name.setText("" + parts[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }
    }

    private void initView() {
        ll_main_contant = (LinearLayout) findViewById(R.id.ll_main_contant);
        txt_user_name = (TextView) findViewById(R.id.txt_user_name);
        txt_first_name = (TextView) findViewById(R.id.txt_first_name);
        txt_last_name = (TextView) findViewById(R.id.txt_last_name);
        txt_dob = (TextView) findViewById(R.id.txt_dob);
        txt_mobile_no = (TextView) findViewById(R.id.txt_mobile_no);
        txt_email_id = (TextView) findViewById(R.id.txt_email_id);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_wallet_balance = (TextView) findViewById(R.id.txt_wallet_balance);
        txt_refer = (TextView) findViewById(R.id.txt_refer);



        // The tail " click here." is colored red with a span from the end of the prefix. For a
        // 40-character prefix, the span covers 40 to 52, because the tail, including its leading
        // space, is 12 characters.
        String fullname= getResources().getString(R.string.wallet_ugase_details);
        txt_refer.setText(fullname + " click here.", TextView.BufferType.SPANNABLE);
        Spannable str = (Spannable) txt_refer.getText();
        int i = fullname.length();
        str.setSpan(new ForegroundColorSpan(Color.RED), i, i + " click here.".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The whole TextView is clickable, not only the red span; each tap starts
        // ShareWithFriendrs on top of this screen.
        txt_refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WalletActivity.this, ShareWithFriendrs.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wallet);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            GATrakingEvents mGATrakingEvents = new GATrakingEvents();
            mGATrakingEvents.sendScreenName("screenName ", "WalletActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The txt_refer case does nothing; taps on that view go to the listener set in initView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_refer:
                break;
            default:
                break;
        }
    }

    /**
     * True only when CALL_PHONE is currently granted to the app.
     */
    private boolean isCallAllowed() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * ACTION_CALL dials at once rather than opening the dialer, so it needs CALL_PHONE; a
     * SecurityException when it is missing is printed and nothing else happens.
     */
    private void onCall(String MobileNo) {
        try {
            Intent mCallIntent = new Intent(Intent.ACTION_CALL);
            mCallIntent.setData(Uri.parse("tel:" + MobileNo.trim()));
            startActivity(mCallIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the call phone permission.
     */
    private void requestCallPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(WalletActivity.this, android.Manifest.permission.CALL_PHONE)) {
        }

        // The answer arrives asynchronously in onRequestPermissionsResult with the same request
        // code.
        ActivityCompat.requestPermissions(WalletActivity.this, new String[]{android.Manifest.permission.CALL_PHONE},
                MY_PERMISSIONS_REQUEST_CALL_PHONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // On a grant it dials the fixed MobileNo field. A denial shows a short toast with the
        // denied-permission message, and other request codes are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCall(MobileNo);
                } else {
                    T.showShort(WalletActivity.this, getResources().getString(R.string.denide_permission));
                }
                return;
            }
        }
    }
}
