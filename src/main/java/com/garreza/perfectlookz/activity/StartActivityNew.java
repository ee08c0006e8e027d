/*
 * Acts as the entry screen, offering sign in, sign up or guest access. On creation it stores any
 * launch extras as a message in the local database, downloads the category list into an internal
 * file, and, when online with saved credentials, posts them to the token endpoint. A successful
 * login opens HomeActivityNew and finishes this screen. Each button sets
 * ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST to 0, 1 or -1 for later screens to read. The
 * broadcast receiver is created in onCreate, registered in onResume and unregistered in onPause.
 */
package com.garreza.perfectlookz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.PerfectlookzConstants;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.database.DBHandler;
import com.garreza.perfectlookz.database.PerfectzMesseage;
import com.garreza.perfectlookz.fcm.util.NotificationUtils;
import com.garreza.perfectlookz.utils.GATrakingEvents;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.utils.StyleUtils;
import com.garreza.perfectlookz.utils.T;
import com.garreza.perfectlookz.utils.ViewUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

public class StartActivityNew extends BaseActivity implements View.OnClickListener {
    private Button btnSignUp, btnSignIn, btnGeustUser;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private DBHandler dbHandler;
    /**
     * Credentials are loaded by autoLogin from the "mobile_no" and "mobile_key" preferences. They
     * are read again by the request callbacks and written back after a successful login.
     */
    private String mMobileNumber;
    private String mPassword;
    private String TAG = StartActivityNew.class.getSimpleName();
    /**
     * Auto-login starts only when both saved values are non-empty, so a first launch or a cleared
     * store stays on this screen.
     */
    private void autoLogin(){
        mMobileNumber = PrefenceUtility.getString(this, "mobile_no", "");

        mPassword = PrefenceUtility.getString(this, "mobile_key", "");

        if (!ViewUtils.isEmptyString(mMobileNumber) && !ViewUtils.isEmptyString(mPassword)) {
            initListDatalogIn();
        }
    }
    /**
     * The category download runs on every creation. Auto-login is attempted only when the network
     * is available.
     */
    private void init(){
        initView();
        initListener();
        initData();
        if (ViewUtils.isNetworkAvailable(this)) {
            autoLogin();
        }
    }

    private void initData() {
        initListData();
    }

    /**
     * Issues a GET (method 0) for showCategory. The raw response body is saved under
     * ApplicationDefine.STYLE_CATEGORY, and errors are only logged, so the file keeps its previous
     * contents on failure.
     */
    private void initListData() {
        if(ViewUtils.isNetworkAvailable(this)) {
            try {
                StringRequest postRequest = new StringRequest(0, ApplicationDefine.BASE_URL + "showCategory",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(TAG, "onResponse() called with: response = [" + response + "]");
                                StyleUtils.saveInternalFile(ApplicationDefine.STYLE_CATEGORY, response, StartActivityNew.this);

                                Log.d("HomeAcivity", ApplicationDefine.STYLE_CATEGORY);

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("HomeActivity : ", "VolleyError " + error.toString());

                    }
                }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map params = new HashMap();

                        return params;
                    }
                };

                StyleApplication.getInstance().addToRequestQueue(postRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Checks the credentials a second time because it is guarded independently of autoLogin. The
     * progress dialog is shown before the request and dismissed in both callbacks.
     */
    private void initListDatalogIn() {
        if (!ViewUtils.isEmptyString(mMobileNumber) && !ViewUtils.isEmptyString(mPassword)) {
            showDialog();
            // The mobile number is stored on the application singleton before the outcome is
            // known.
            StyleApplication.getInstance().setmMobile("" + mMobileNumber);
            String requedUrl = ApplicationDefine.BASE_URL + "oauth/token?grant_type=password&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";
            Log.d(TAG, "initListData() called with: " + mMobileNumber);

            if (ViewUtils.isNetworkAvailable(this)) {
                try {
                    // 1 is the POST request method; the credentials go in its body
                    StringRequest postRequest = new StringRequest(1, requedUrl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Success path: log the event, persist the credentials, close
                                    // the dialog, then move to the home screen.
                                    try {
                                        new GATrakingEvents().setScreenEventTracker("id" + mMobileNumber, "login_successfully", "btn_login", 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Log.d(TAG, "initSetData() postRequest succeeded");
                                    PrefenceUtility.addString(StartActivityNew.this, "mobile_no", mMobileNumber);
                                    PrefenceUtility.addString(StartActivityNew.this, "mobile_key", mPassword);
                                    dismissDialog();
                                    Intent intent = new Intent(StartActivityNew.this, HomeActivityNew.class);
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so
                                    // pressing back from home does not return here.
                                    finish();
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The dialog is closed first, before any branch, so it is dismissed on
                            // every failure.
                            dismissDialog();
                            NetworkResponse networkResponse = error.networkResponse;
                            // Maps the HTTP status to a message. SERVER_NOT_FOUND shows error_msg,
                            // authentication_error shows invalid_credentials, and anything else
                            // shows error_msg. That includes failures with no response at all
                            // (networkResponse null), such as a lost connection.
                            if(networkResponse != null && networkResponse.statusCode == PerfectlookzConstants.SERVER_NOT_FOUND) {
                                T.showShort(StartActivityNew.this, getResources().getString(R.string.error_msg));
                            }else if(networkResponse != null && networkResponse.statusCode == PerfectlookzConstants.authentication_error) {
                                T.showShort(StartActivityNew.this, getResources().getString(R.string.invalid_credentials));
                            }
                            else {
                                T.showShort(StartActivityNew.this, getResources().getString(R.string.error_msg));
                            }
                            try {
                                new GATrakingEvents().setScreenEventTracker("id" + mMobileNumber, "login_fail", "btn_login", 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "initSetData() VolleyError with: " + error.getMessage());
                            Log.d(TAG, "initSetData() VolleyError with11: " + error.getCause());

                        }
                    }) {

                        // For a POST, Volley's StringRequest form-encodes this map into the
                        // request body, so username and password travel there and not in the URL.
                        @Override
                        protected Map<String, String> getParams() {
                            Map params = new HashMap();
                            params.put("username", mMobileNumber);
                            params.put("password", mPassword);
                            return params;
                        }
                    };

                    StyleApplication.getInstance().addToRequestQueue(postRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                T.showShort(this, getResources().getString(R.string.inter_error_msg));
            }

        }
    }

    private void initListener() {
        btnSignUp.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        btnGeustUser.setOnClickListener(this);
    }
    /**
     * Builds the receiver used by onResume. On "registrationComplete" it subscribes this device to
     * the "global" messaging topic.
     */
    private void initRecever() {
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {

                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");

                }
            }
        };
    }
    private void initView() {
        btnSignUp = (Button) findViewById(R.id.btn_sign_up);
        btnSignIn = (Button) findViewById(R.id.btn_sign_in);
        btnGeustUser = (Button) findViewById(R.id.btn_gest_user);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_new);
        // The database handler must exist before handleIntent, because handleServerJsonData writes
        // to it.
        dbHandler = new DBHandler(getApplicationContext());
        if (getIntent().getExtras() != null) {
            handleIntent(getIntent());
        }

        init();
        initRecever();
    }

    /**
     * Called only when the launch intent carries extras. Missing keys read as null and are only
     * logged. Each such launch increases NOTIFICATION_COUNT by one.
     */
    public void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("titleData");
        String data = bundle.getString("descData");
        Log.d(TAG, "handleIntent() called with: title = [" + title + "]");
        Log.d(TAG, "handleIntent() called with: data = [" + data + "]");
        ApplicationDefine.NOTIFICATION_COUNT++;
        handleServerJsonData(bundle);

    }

    /**
     * Copies each key present in the bundle into a new message. titleData fills both title fields
     * and descData fills both content fields. Absent keys leave their fields unset, and the
     * message is then saved.
     */
    public void handleServerJsonData(Bundle bundle) {
        try {
            PerfectzMesseage onclick = new PerfectzMesseage();
            if (bundle != null && bundle.containsKey("titleData")) {
                onclick.setMessageTile(bundle.getString("titleData"));
            }
            if (bundle != null && bundle.containsKey("notificationKey")) {
                // A non-numeric notificationKey makes Integer.valueOf throw. The catch below then
                // skips the whole save, so that message is not stored.
                onclick.setKey(Integer.valueOf(bundle.getString("notificationKey")));
            }
            if (bundle != null && bundle.containsKey("descData")) {
                onclick.setMessageContent(bundle.getString("descData"));
            }
            if (bundle != null && bundle.containsKey("iconUrl")) {
                onclick.setMessageImgUrl(bundle.getString("iconUrl"));
            }
            if (bundle != null && bundle.containsKey("titleData")) {
                onclick.setMessageDataTile(bundle.getString("titleData"));
            }

            if (bundle != null && bundle.containsKey("descData")) {
                onclick.setMessageDataContent(bundle.getString("descData"));
            }

            if (bundle != null && bundle.containsKey("bannerUrl")) {
                onclick.setMessageBannerUrl(bundle.getString("bannerUrl"));
            }

            dbHandler.addPerfectzMesseage(onclick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sign in and sign up open the same LoginActivity and differ only in the mode flag (0
            // or 1). This screen stays on the back stack for both.
            case R.id.btn_sign_in: {
                Intent intent = new Intent(this, LoginActivity.class);
                ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST = 0;
                startActivity(intent);
                break;
            }
            case R.id.btn_sign_up: {
                Intent intent = new Intent(this, LoginActivity.class);
                ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST = 1;
                startActivity(intent);
                break;
            }
            // Guest mode sets the flag to -1, which ShareWithFriendrs uses to read the guest
            // profile.
            case R.id.btn_gest_user: {
                ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST = -1;
                try {
                    //get the activity to send with event and a category name
                    new GATrakingEvents().setScreenEventTracker("LoginActivity", "login", "login_as_guest", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Preferences are cleared before opening home. Unlike the sign-in paths, this path
                // finishes the start screen.
                PrefenceUtility.clearSharedPreference(this);
                startActivity(new Intent(this, HomeActivityNew.class));
                finish();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(StyleApplication.getInstance().getApplicationContext());
    }

    @Override
    protected void onPause() {
        // both registrations of onResume end here; the next resume makes them again
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Reports the screen name each time the activity becomes visible. A tracking failure is
        // only printed.
        super.onStart();
        try {
            //get the activity to send with event and a category name
            new GATrakingEvents().sendScreenName("screenName ", "StartActivityNew");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
