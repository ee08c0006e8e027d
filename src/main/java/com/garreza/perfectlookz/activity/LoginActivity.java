/*
 * Login screen where a user signs in with a 10-digit mobile number and a password, continues as a
 * guest, or opens the sign-up or forgot-password fragments in place of the main form. onCreate
 * runs init, which finds the views, wires the click listeners, attaches live validators and may
 * prompt to remove another installed package. Tapping sign-in validates the fields, copies them
 * into mMobileNumber and mPassword, and posts them to the token endpoint through the application's
 * Volley queue. On success the credentials are saved to preferences and HomeActivityNew replaces
 * the task. Panels are switched by toggling the visibility of rl_main_contant and the two
 * FrameLayout containers.
 */
package com.garreza.perfectlookz.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.PerfectlookzConstants;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.fragment.ForgotPasswordFragment;
import com.garreza.perfectlookz.fragment.SingUpFragment;
import com.garreza.perfectlookz.utils.GATrakingEvents;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.utils.StyleUtils;
import com.garreza.perfectlookz.utils.T;
import com.garreza.perfectlookz.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles every clickable control itself through onClick, which dispatches on the view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public TextView forgot_password, btn_sign_up;
    /**
     * ll_sign_in_up and ll_forget_password host fragments and rl_main_contant holds the sign-in
     * form; the click handlers swap between them by visibility.
     */
    public FrameLayout ll_sign_in_up, ll_forget_password;
    public RelativeLayout rl_main_contant;
    private EditText inputMobileNumber, inputPassword, inputEmail;
    private TextInputLayout inputLayoutMobileNumber, inputLayoutPassword, inputLayoutEmail;
    private Button btn_login, btn_log_in;
    private Context mContext;
    private String TAG = "LoginActivity";
    private LinearLayout ll_progress_bar;
    public TextView login_as_guest;
    /**
     * These are filled by initSetData or autoLogin and read later inside the request callbacks and
     * getParams, so they must hold the values to send before the request is queued.
     */
    private String mEmailId;
    private String mMobileNumber;
    private String mPassword;
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Set once OK is pressed in the uninstall prompt; while it is true,
     * checkInstalledOtherPackagesOfStyle skips the prompt.
     */
    private boolean isOkClicked=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Clears the shared coupon code every time this screen is created.
        ApplicationDefine.discountCouponCode = "";
        mContext = LoginActivity.this;
        // Runs after setContentView because init looks up views in that layout.
        init();
    }

    /**
     * If the package com.style.perfectlookz is installed and OK has not been pressed yet, this
     * shows the removal prompt; any exception, including one from the package lookup, is swallowed
     * so startup continues.
     */
    private void checkInstalledOtherPackagesOfStyle() {
        try {

            if (!isOkClicked && StyleUtils.isPackageExisted("com.style.perfectlookz", LoginActivity.this)) {
                Log.e(TAG + " ", "inside onResume else ");
                 isOkClicked=false;
               showUninstallDialog("com.style.perfectlookz");
            }
        } catch (Exception e) {

        }
    }


    /**
     * Order matters: initView must find the views before initListener attaches to them, and
     * initView may already switch panels based on ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST.
     */
    private void init() {
        initView();
        initListener();
        initLoginFragment();
        checkInstalledOtherPackagesOfStyle();
    }

    private void initListener() {
        btn_login.setOnClickListener(this);
        btn_sign_up.setOnClickListener(this);
        login_as_guest.setOnClickListener(this);
        forgot_password.setOnClickListener(this);
    }

    /**
     * Binds the sign-in form fields; only the email and mobile fields get a live watcher, so the
     * password is checked only when sign-in is tapped.
     */
    private void initLoginFragment() {
        inputLayoutEmail = (TextInputLayout) findViewById(R.id.input_layout_email);
        inputLayoutMobileNumber = (TextInputLayout) findViewById(R.id.input_layout_mobile_number);
        inputLayoutPassword = (TextInputLayout) findViewById(R.id.input_layout_password);
        inputEmail = (EditText) findViewById(R.id.input_email);
        inputMobileNumber = (EditText) findViewById(R.id.input_mobile);
        inputPassword = (EditText) findViewById(R.id.input_password);
        btn_log_in = (Button) findViewById(R.id.btn_log_in);
        btn_log_in.setOnClickListener(this);
        inputEmail.addTextChangedListener(new MyTextWatcher(inputEmail));
        inputMobileNumber.addTextChangedListener(new MyTextWatcher(inputMobileNumber));
    }

    /**
     * Replaces the content of the matching container using the tag "sign"; other fragment types
     * are ignored, and neither transaction is added to the back stack.
     */
    private void addFragment(Fragment fragment) {
        if (fragment instanceof ForgotPasswordFragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.ll_forget_password, fragment, "sign").commit();
        } else if (fragment instanceof SingUpFragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.ll_sign_in_up, fragment, "sign").commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Only the forgot-password panel is closed here, restoring the form; every other state
        // uses the default back handling, including while the sign-up panel is showing.
        if (ll_forget_password.getVisibility() == View.VISIBLE) {
            ll_forget_password.setVisibility(View.GONE);
            rl_main_contant.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking errors are printed and ignored so they cannot stop the screen from starting.
        try {
            GATrakingEvents gaTrakingEvents = new GATrakingEvents();
            gaTrakingEvents.sendScreenName("screenName ", "StartScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a network is available, fetches the category list with a GET to BASE_URL + showCategory
     * and writes the raw response to the internal file named by ApplicationDefine.STYLE_CATEGORY;
     * failures are only logged.
     */
    private void initListData() {
        if (ViewUtils.isNetworkAvailable(mContext)) {
            try {
                String url = ApplicationDefine.BASE_URL + "showCategory";
                // 0 is the GET request method
                StringRequest postRequest = new StringRequest(0, url,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                Log.d(TAG, "onResponse() called with: response = [" + response + "]");
                                StyleUtils.saveInternalFile(ApplicationDefine.STYLE_CATEGORY, response, LoginActivity.this);
                                Log.d("HomeAcivity", ApplicationDefine.STYLE_CATEGORY);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("HomeActivity : ", "VolleyError " + error.toString());
                    }
                }) {

                    // Volley reads getParams only when it builds a request body, so this empty map
                    // adds nothing to a GET.
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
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
     * Repeats the non-empty check because autoLogin calls this method directly; the mobile number
     * is stored on the application object before the network check, so it is set even if no
     * request is sent.
     */
    private void initListDatalogIn() {
        if (!ViewUtils.isEmptyString(mMobileNumber) && !ViewUtils.isEmptyString(mPassword)) {
            StyleApplication.getInstance().setmMobile(mMobileNumber);
            String url = ApplicationDefine.BASE_URL + "oauth/token?grant_type=password&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";
            Log.d(TAG, "initListData() called with username: " + mMobileNumber);
            if (ViewUtils.isNetworkAvailable(LoginActivity.this)) {
                try {
                    // Each listener below calls dismissDialog, so either outcome clears this
                    // dialog.
                    showDialog();

                    // 1 is the POST request method; the credentials go in its body
                    StringRequest postRequest = new StringRequest(1, url,
                            new Response.Listener<String>() {

                                @Override
                                public void onResponse(String response) {
                                    try {
                                        GATrakingEvents gaTrakingEvents = new GATrakingEvents();
                                        gaTrakingEvents.setScreenEventTracker("id" + mMobileNumber,"login_successfully", "btn_login",0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    Log.d(TAG, "initSetData() postRequest succeeded");
                                    // Clears any order list still held in the application object
                                    // before the home screen opens for this user.
                                    if (StyleApplication.getInstance().mOrederList != null && StyleApplication.getInstance().mOrederList.size() > 0) {
                                        StyleApplication.getInstance().mOrederList.clear();
                                    }
                                    // autoLogin reads these two keys back.
                                    PrefenceUtility.addString(LoginActivity.this, "mobile_no", mMobileNumber);
                                    PrefenceUtility.addString(LoginActivity.this, "mobile_key", mPassword);
                                    dismissDialog();
                                    Intent homeActivityNew = new Intent(LoginActivity.this, HomeActivityNew.class);
                                    // NEW_TASK together with CLEAR_TASK removes this activity and
                                    // every earlier one from the task, so pressing back on the
                                    // home screen does not return here.
                                    homeActivityNew.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(homeActivityNew);
                                    finish();
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissDialog();
                            // networkResponse is null when no HTTP reply arrived, such as on a
                            // timeout; that case and SERVER_NOT_FOUND both show the generic error,
                            // and only authentication_error shows the invalid-credentials message.
                            NetworkResponse networkResponse = error.networkResponse;
                            if (networkResponse != null && networkResponse.statusCode == PerfectlookzConstants.SERVER_NOT_FOUND) {
                                T.showShort(mContext, getResources().getString(R.string.error_msg));
                            } else if (networkResponse != null && networkResponse.statusCode == PerfectlookzConstants.authentication_error) {
                                T.showShort(mContext, getResources().getString(R.string.invalid_credentials));
                            } else {
                                T.showShort(mContext, getResources().getString(R.string.error_msg));
                            }
                            try {
                                GATrakingEvents gaTrakingEvents = new GATrakingEvents();
                                gaTrakingEvents.setScreenEventTracker("id" + mMobileNumber, "login_fail", "btn_login", 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "initSetData() VolleyError with: " + error.getMessage());
                            Log.d(TAG, "initSetData() VolleyError with11: " + error.getCause());
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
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
                // Reached only when offline, in which case the request is never built.
                T.showShort(this, getResources().getString(R.string.inter_error_msg));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // btn_login and forgot_password both open the forgot-password panel; btn_log_in is the
        // control that submits the credentials.
        switch (view.getId()) {
            case R.id.btn_sign_up:
                try {
                    GATrakingEvents gaTrakingEvents = new GATrakingEvents();
                    gaTrakingEvents.setScreenEventTracker("LoginActivity","sign_up", "btn_sign_up",0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rl_main_contant.setVisibility(View.GONE);
                ll_sign_in_up.setVisibility(View.VISIBLE);
                addFragment(new SingUpFragment());
                break;
            case R.id.btn_login:
                rl_main_contant.setVisibility(View.GONE);
                ll_forget_password.setVisibility(View.VISIBLE);
                addFragment(new ForgotPasswordFragment());
                break;

            case R.id.btn_log_in:
                try {
                    GATrakingEvents gaTrakingEvents = new GATrakingEvents();
                    gaTrakingEvents.setScreenEventTracker("LoginActivity","login", "btn_login",0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The keyboard is hidden first; if validation then fails, requestFocus sets the
                // soft input mode that brings it back for the field in error.
                ViewUtils.hideKeyboard(this);
                onLogin();
                break;
            case R.id.login_as_guest:
                try {
                    GATrakingEvents gaTrakingEvents = new GATrakingEvents();
                    gaTrakingEvents.setScreenEventTracker("LoginActivity","login", "login_as_guest",0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike a successful login, the guest path starts home without clearing the task,
                // then finishes this screen.
                ll_progress_bar.setVisibility(View.VISIBLE);
                Intent homeAcivity = new Intent(LoginActivity.this, HomeActivityNew.class);
                startActivity(homeAcivity);
                finish();
                break;
            case R.id.forgot_password:
                rl_main_contant.setVisibility(View.GONE);
                ll_forget_password.setVisibility(View.VISIBLE);
                addFragment(new ForgotPasswordFragment());
                break;
        }
    }

    /**
     * Shows only the sign-in form and hides both fragment containers.
     */
    private void initSignIn() {
        ll_sign_in_up.setVisibility(View.GONE);
        ll_forget_password.setVisibility(View.GONE);
        rl_main_contant.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the same tracking event as tapping sign-up, then shows the sign-up container holding a
     * new SingUpFragment.
     */
    private void initSignUp() {
        try {
            GATrakingEvents gaTrakingEvents = new GATrakingEvents();
            gaTrakingEvents.setScreenEventTracker("LoginActivity","sign_up", "btn_sign_up",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rl_main_contant.setVisibility(View.GONE);
        ll_sign_in_up.setVisibility(View.VISIBLE);
        ll_forget_password.setVisibility(View.GONE);
        addFragment(new SingUpFragment());
    }

    private void initView() {
        rl_main_contant = (RelativeLayout) findViewById(R.id.rl_main_contant);
        ll_sign_in_up = (FrameLayout) findViewById(R.id.ll_sign_in_up);
        ll_forget_password = (FrameLayout) findViewById(R.id.ll_forget_password);
        ll_progress_bar = (LinearLayout) findViewById(R.id.ll_progress_bar);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_sign_up = (TextView) findViewById(R.id.btn_sign_up);
        login_as_guest = (TextView) findViewById(R.id.login_as_guest);
        forgot_password = (TextView) findViewById(R.id.forgot_password);
        // A value of 0 shows the sign-in form and 1 shows the sign-up panel; any other value keeps
        // the visibilities set in the layout.
        switch (ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST) {
            case 0:
                initSignIn();
                break;
            case 1:
                initSignUp();
                break;
        }
    }

    private void onLogin() {
        // && short-circuits: when the number is invalid the password is not checked, so only the
        // first bad field gets an error and focus.
        if (validateMobileNumber() && validatePassword()) {
            initSetData();
        }
    }

    /**
     * An empty value, or one that does not match Patterns.EMAIL_ADDRESS, sets the error and
     * focuses the field, while a valid address clears the error; onLogin does not call this.
     */
    private boolean validateEmail() {
        String email = inputEmail.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            inputLayoutEmail.setError(getString(R.string.err_msg_email));
            requestFocus(inputEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }
        return true;
    }

    private void initSetData() {
        mEmailId = inputEmail.getText().toString().trim();
        mMobileNumber = inputMobileNumber.getText().toString().trim();
        // Trimming means leading or trailing spaces in the password are not sent.
        mPassword = inputPassword.getText().toString().trim();
        if (!ViewUtils.isEmptyString(mMobileNumber) && !ViewUtils.isEmptyString(mPassword)) {
            initListDatalogIn();
        }
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Passes only when the field holds exactly 10 characters and is not blank; the trim applies
     * only to the blank check, so the length counts spaces. For example, "98765" has 5 characters
     * and fails, while "9876543210" has 10 and passes.
     */
    private boolean validateMobileNumber() {
        if (inputMobileNumber.getText().toString().trim().isEmpty() || inputMobileNumber.length() > 10 || inputMobileNumber.length() < 10) {
            inputLayoutMobileNumber.setError(getString(R.string.err_msg_mobile_number));
            requestFocus(inputMobileNumber);
            return false;
        } else {
            inputLayoutMobileNumber.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validatePassword() {
        if (inputPassword.getText().toString().trim().isEmpty()) {
            inputLayoutPassword.setError(getString(R.string.err_msg_password));
            requestFocus(inputPassword);
            return false;
        } else {
            inputLayoutPassword.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * If the view takes focus, the window's soft input mode is set to always visible so the
     * keyboard shows for that field.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Reuses the number and password saved after a successful login; missing keys default to an
     * empty string, and initListDatalogIn runs only when both values pass the emptiness check.
     */
    private void autoLogin() {
        mMobileNumber = PrefenceUtility.getString(this, "mobile_no", "");
        mPassword = PrefenceUtility.getString(this, "mobile_key", "");
        if (!ViewUtils.isEmptyString(mMobileNumber) && !ViewUtils.isEmptyString(mPassword)) {
            initListDatalogIn();
        }
    }

    /**
     * After every edit, revalidates the field it was built for, choosing the check by view id, so
     * errors appear and clear as the user types.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_mobile:
                    validateMobileNumber();
                    break;
                case R.id.input_email:
                    validateEmail();
                    break;
                case R.id.input_password:
                    validatePassword();
                    break;
            }
        }
    }

    private void closeSoftKeyboard() {
        // peekDecorView returns null when the window has no decor view yet, and in that case
        // nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * OK sends a broadcast with the action android.remove.old.app and the package name in the
     * extra packageName, resets the is_resume_called preference and sets isOkClicked; Cancel only
     * closes the dialog.
     */
    private void showUninstallDialog(final String pkg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this, R.style.AppCompatAlertDialogStyle1);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.uninstall_msg));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent("android.remove.old.app");
                intent.putExtra("packageName", pkg);
                LoginActivity.this.sendBroadcast(intent);
                PrefenceUtility.addBoolean(LoginActivity.this, "is_resume_called", false);
                isOkClicked=true;
                dismissDialog();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
