/*
 * Shows the current user's profile, read from a '##'-separated record in preferences. The guest
 * record is used when IS_SIGNIN_OR_SIGN_UP_OR_GUEST is -1, the signed-in record otherwise.
 * onCreate sets up the toolbar, looks up the text views and only then fills them, so the views
 * exist before any text is set. The activity also handles the CALL_PHONE permission result by
 * dialing a fixed number, and reports a screen view each time it starts.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.utils.GATrakingEvents;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.utils.T;
import com.garreza.perfectlookz.utils.ViewUtils;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout ll_main_contant;
    private TextView txt_user_name,txt_first_name,txt_last_name,txt_dob,txt_mobile_no,txt_email_id,txt_address;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Number dialed by onCall once the call permission is granted.
     */
    private String MobileNo= "5550100100";

    private String userInfo="";
    //variable to store user information
    private String mMobileNumber, mFullName, mEmailId, mAddress,mLandmark,mPinCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        init();
    }

    private void addFragment() {


    }

    private void init() {

        initActionBar();
        initView();
        initData();

    }

    private void initActionBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_child_toolbar);

        if(mToolbar != null){
            mToolbar.setTitle(getResources().getString(R.string.user_profile));
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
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

    /**
     * The record needs six '##' parts. All six are read before any text is set, so a shorter
     * record throws and leaves every field at its layout default. The name read so far is still
     * split below. Example: address 'X', landmark 'Y' and pin '123' show 'X Y' and then 'Pin Code
     * : 123' on a second line.
     */
    private void initDataUser() {
        try {
            if(ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST == -1){
                userInfo = PrefenceUtility.getString(ProfileActivity.this,ApplicationDefine.GUEST_USER_INFO,"");
            }else {
                userInfo = PrefenceUtility.getString(ProfileActivity.this,ApplicationDefine.USER_INFO,"");
            }

            if(!ViewUtils.isEmptyString(userInfo)) {
                try {
                    // stored user info: name##mobile##email##address##landmark##pincode
                    String str_separator_main_tag[] = userInfo.split("##");

                    mFullName = str_separator_main_tag[0];
                    mMobileNumber = str_separator_main_tag[1];
                    mEmailId = str_separator_main_tag[2];
                    mAddress = str_separator_main_tag[3];
                    mLandmark = str_separator_main_tag[4];
                    mPinCode = str_separator_main_tag[5];
                    txt_mobile_no.setText(mMobileNumber);
                    txt_email_id.setText(mEmailId);
                    txt_address.setText(mAddress+" "+mLandmark+"\nPin Code : "+mPinCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try{

                    // Only the first two space-separated words are shown, and any third word is
                    // dropped. A one-word name throws at index 1 after the first name is set,
                    // leaving the last name unchanged.
                    String[] separated = mFullName.split(" ");
                    txt_first_name.setText(""+separated[0]);
                    txt_last_name.setText(""+separated[1]);

                } catch(Exception e){
                    e.printStackTrace();
                }

            }
        }catch (Exception e){

        }
    }

    private void initView() {

        ll_main_contant = (LinearLayout)findViewById(R.id.ll_main_contant);
        txt_user_name = (TextView)findViewById(R.id.txt_user_name);
        txt_first_name = (TextView)findViewById(R.id.txt_first_name);
        txt_last_name = (TextView)findViewById(R.id.txt_last_name);
        txt_dob = (TextView)findViewById(R.id.txt_dob);
        txt_mobile_no = (TextView)findViewById(R.id.txt_mobile_no);
        txt_email_id = (TextView)findViewById(R.id.txt_email_id);
        txt_address = (TextView)findViewById(R.id.txt_address);

    }


    private boolean isCallAllowed(){
        return ContextCompat.checkSelfPermission(ProfileActivity.this,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * ACTION_CALL places the call at once instead of opening the dialer, so it needs CALL_PHONE.
     * Without that permission startActivity throws SecurityException, which is only printed.
     */
    private void onCall(String mobileNumber) {
        try {
            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            phoneIntent.setData(Uri.parse("tel:" + mobileNumber.trim()));
            startActivity(phoneIntent);
        } catch (SecurityException e) {
            e.printStackTrace();

        }
    }

    /**
     * The request is made whether or not a rationale should be shown. The answer arrives in
     * onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_CALL_PHONE.
     */
    private void requestCallPermission(){
        if (ActivityCompat.shouldShowRequestPermissionRationale(ProfileActivity.this,
                Manifest.permission.CALL_PHONE)) {

        }

        ActivityCompat.requestPermissions(ProfileActivity.this,
                new String[]{Manifest.permission.CALL_PHONE},
                MY_PERMISSIONS_REQUEST_CALL_PHONE);
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            // This runs on every start, including returns from other screens, so each visit is
            // reported. Tracking errors are caught so they cannot stop the screen.
            GATrakingEvents mTrackingEvent = new GATrakingEvents();
            mTrackingEvent.sendScreenName("screenName ", "ProfileActivity");
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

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

                    // Permission granted, so dial the fixed MobileNo.
                    onCall(MobileNo);

                } else {

                    T.showShort(ProfileActivity.this,getResources().getString(R.string.denide_permission));
                }
                return;
            }
        }
    }
}
