/*
 * A sign-up form that checks the user's details field by field and posts them as JSON to the
 * server's "addCustomer" endpoint through Volley. initViews binds the inputs, hooks the submit
 * button to onClick and attaches a text watcher that re-validates most fields as they are edited.
 * On submit, createCustomerAccount runs the validators in a fixed order and stops at the first
 * failure; only a fully valid form reaches initSetData. initSetData copies the trimmed inputs into
 * an AddCustomer bean, serializes it with Gson and hands the JSON to initListData. initListData
 * sends the request and handles the reply. The userInfo field is shared across these steps:
 * initSetData builds it, and the success listener writes it to preferences.
 */
package com.garreza.perfectlookz.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.BaseFragment;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.activity.LoginActivity;
import com.garreza.perfectlookz.been.AddCustomer;
import com.garreza.perfectlookz.utils.GATrakingEvents;
import com.garreza.perfectlookz.utils.JioExceptionHandler;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.utils.T;
import com.garreza.perfectlookz.utils.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so onClick receives the submit button's taps. The view and
 * mContext fields must be set in onCreateView before any other method here uses them.
 */
public class SingUpFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Tag used by the Log calls in the request flow.
     */
    private static String TAG = "EmailFragment";
    private Context mContext;
    FragmentTransaction fragmentTransaction;
    private View view;
    /**
     * mReferralCode starts as a single space, but initSetData replaces it with the trimmed coupon
     * text, which can be empty.
     */
    private String mLastName, mReferralCode = " ";
    private TextInputLayout inputLayoutName, inputLayoutEmail, inputLayoutMobileNumber, inputLayoutAddress, inputLayoutLandMark, inputLayoutPinCode, inputLayoutPassword, input_layout_last_name,input_layout_referred_coupon;
    private EditText inputName, inputLastName, inputEmail, inputMobileNumber, inputPassword, inputAddress, inputLandMark, inputPinCode, inputReferredCoupon;
    private Button btn_submit;
    /**
     * Holds the "##"-joined user record. initSetData builds it and the request's success listener
     * saves it; initData reads it back from preferences.
     */
    String userInfo = "";
    private String mPassword, mFullName, mEmailId, mMobileNumber, mAddress, mLandMark, mPinCode;
    /**
     * One bean is reused across submits; initSetData overwrites each of its setters' fields before
     * every serialization, so values from an earlier attempt are replaced.
     */
    private AddCustomer addCustomer = new AddCustomer();
    private ArrayList<String> mCategorys;
    private String mOrders = "";
    private RequestQueue requestQueue;
    /**
     * Socket timeout per attempt, in milliseconds, passed to the request's DefaultRetryPolicy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 50000;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int what = msg.what;
            } catch (Exception e) {

            }
            super.handleMessage(msg);
        }
    };
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            view = inflater.inflate(R.layout.fragment_sing_up, container, false);
            Log.d(getClass().getSimpleName(), "---------------Email fragment ---------------------");
            // The context is captured before init so that the preference reads, the dialogs and
            // the request flow can use it later.
            mContext = getContext();
            // init must run after inflation, because initViews looks up every input as a child of
            // view.
            init();
        } catch (Exception e) {

        }
        // If inflation or init throws, the exception is swallowed and whatever view currently
        // holds is returned.
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Navigation setup runs first, then the views are bound and listeners attached.
     */
    public void init() {
        initNavigation();
        initViews();
    }

    /**
     * Fills the form with the user info stored as "##"-separated values.
     */
    private void initData() {
        try {
            // The empty default means nothing has been stored yet, so the form is left as it is.
            userInfo = PrefenceUtility.getString(mContext, ApplicationDefine.USER_INFO, "");
            if (!userInfo.equalsIgnoreCase("")) {
                try {
                    String[] userData = userInfo.split("##");
                    // A record with fewer than four parts throws on a later index; the catch keeps
                    // the fields assigned so far and the setText calls below still run.
                    if (userData.length > 0) {
                        mFullName = userData[0];
                        mMobileNumber = userData[1];
                        mEmailId = userData[2];
                        mAddress = userData[3];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                inputName.setText(mFullName);
                inputEmail.setText(mEmailId);
                inputMobileNumber.setText(mMobileNumber);
                inputAddress.setText(mAddress);
            }
        } catch (Exception e) {

        }
    }

    private void initSetData() {
        // Every value is trimmed, so surrounding spaces are neither sent to the server nor stored.
        mFullName = inputName.getText().toString().trim();
        mLastName = inputLastName.getText().toString().trim();
        mEmailId = inputEmail.getText().toString().trim();
        mMobileNumber = inputMobileNumber.getText().toString().trim();
        mAddress = inputAddress.getText().toString().trim();
        mLandMark = inputLandMark.getText().toString().trim();
        mPinCode = inputPinCode.getText().toString().trim();
        mPassword = inputPassword.getText().toString().trim();
        mReferralCode = inputReferredCoupon.getText().toString().trim();
        addCustomer.setFirstName(mFullName);
        addCustomer.setLastName(mLastName);
        addCustomer.setContactNumber(mMobileNumber);
        addCustomer.setEmail(mEmailId);
        addCustomer.setAddressLine1(mAddress);
        addCustomer.setAddressLine2(mLandMark);
        addCustomer.setPinCode(mPinCode);
        addCustomer.setPassword(mPassword);
        addCustomer.setReferredCoupon(mReferralCode);
        userInfo = mFullName + "##" + mMobileNumber + "##" + mEmailId + "##" + mAddress + "##" + mLandMark + "##" + mPinCode+"##"+mReferralCode;
        Gson gson = new Gson();
        // Gson turns the bean's fields into a JSON object string. Only its length is logged, so
        // the password never reaches the log.
        String json = gson.toJson(addCustomer);
        Log.d(TAG, "initSetData() json length: " + json.length());
        // The JSON is parsed back into a JSONObject in initListData and becomes the POST body.
        initListData(json);
    }

    private void initJSONStringData() {

        StringBuilder stringBuilder = new StringBuilder();
        // Joins the orders with commas and no trailing comma; three entries a, b, c give "a,b,c".
        for (int i = 0; i < StyleApplication.getInstance().mOrederList.size(); i++) {
            if (i < StyleApplication.getInstance().mOrederList.size() - 1) {
                stringBuilder.append(StyleApplication.getInstance().mOrederList.get(i).toString() + ",");
            } else {
                stringBuilder.append(StyleApplication.getInstance().mOrederList.get(i).toString());
            }
        }
        Log.d(TAG, "initSetData() mOrders with: " + mOrders);
        // Hands mOrders to the same request path that initSetData uses.
        initListData(mOrders);
    }

    private void initListData(String json) {
        ((BaseActivity) mContext).showDialog();
        // The request is queued through StyleApplication.addToRequestQueue below, not through this
        // field.
        requestQueue = StyleApplication.getInstance().getRequestQueue();
        JSONObject postRequest = null;
        try {
            // If parsing fails, the stack trace is printed and postRequest stays null.
            postRequest = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Connectivity is checked before anything is queued. The offline branch dismisses the
        // progress dialog shown above and shows the no-internet message instead.
        if (ViewUtils.isNetworkAvailable(mContext)) {
            try {
                // POSTs postRequest as the body to BASE_URL plus "addCustomer"; Volley delivers
                // the reply to one of the two listeners on the main thread.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApplicationDefine.BASE_URL + "addCustomer", postRequest,
                        // Response.Listener
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                ((BaseActivity) mContext).dismissDialog();
                                try {
                                    // The server reports the outcome in the body's "status" value,
                                    // compared as text, so a missing key or any value other than
                                    // "200" takes the else branch and shows the server's "msg".
                                    // Android's getString also turns a numeric status into text.
                                    if (response.has("status") && response.getString("status").equalsIgnoreCase("200")) {
                                        // Kept only once the server has the customer, so a refused
                                        // sign-up still asks for the password the next time.
                                        PrefenceUtility.addString(mContext, ApplicationDefine.USER_INFO, userInfo);
                                        // Success uses this class's dialog, whose OK button
                                        // switches the LoginActivity layout; a refusal below uses
                                        // a plain T.showShort message instead.
                                        showShort(mContext, response.getString("msg"));
                                        try {
                                            GATrakingEvents gaTrackings = new GATrakingEvents();
                                            // Analytics reporting is wrapped in its own try, so a
                                            // tracking failure cannot stop the success handling.
                                            gaTrackings.setScreenEventTracker("SingUP Success ", "Success", "sing up", 0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // A missing "msg" key throws JSONException here, which the
                                        // outer catch only prints; the progress dialog was already
                                        // dismissed.
                                        T.showShort(mContext, response.getString("msg"));

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Log.d(TAG, "initSetData() postRequest with: " + response.toString());
                            }
                        },
                        // Error Listener
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ((BaseActivity) mContext).dismissDialog();
                                // Volley calls this for timeouts, connection failures and non-2xx
                                // responses, and the user sees one generic error message for all
                                // of them.
                                T.showShort(mContext, mContext.getResources().getString(R.string.error_msg));
                                Log.d(TAG, "initSetData() VolleyError with: " + error.toString());
                                try {
                                    GATrakingEvents gaTrackings = new GATrakingEvents();
                                    gaTrackings.setScreenEventTracker("SingUP Failure ", "Fail", "sing up", 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        return headers;
                    }

                };
                // Each attempt may wait up to MY_SOCKET_TIMEOUT_MS; Volley's default retry count
                // and backoff multiplier decide the retries and how the timeout grows between
                // them.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                StyleApplication.getInstance().addToRequestQueue(jsonObjectRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((BaseActivity) mContext).dismissDialog();
            T.showShort(mContext, mContext.getResources().getString(R.string.inter_error_msg));
        }
    }

    private void initNavigation() {
    }

    private void setTextChangedButtonEnable() {
    }

    private void closeSoftKeyboard() {
        // peekDecorView returns null if the window has no decor view yet, and in that case there
        // is no keyboard to hide.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each validator follows the same rule: trimmed empty text sets the layout's error, requests
     * focus and returns false; otherwise it turns off the error so that a fixed field loses its
     * message.
     */
    private boolean validateName() {
        if (inputName.getText().toString().trim().isEmpty()) {
            inputLayoutName.setError(getString(R.string.err_msg_name));
            requestFocus(inputName);
            return false;
        } else {
            inputLayoutName.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateLastName() {
        if (inputLastName.getText().toString().trim().isEmpty()) {
            // The last name shares the first-name error string.
            input_layout_last_name.setError(getString(R.string.err_msg_name));
            requestFocus(inputLastName);
            return false;
        } else {
            input_layout_last_name.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateEmail() {
        String email = inputEmail.getText().toString().trim();
        // isValidEmail also rejects empty input, so the isEmpty check only saves the pattern
        // match.
        if (email.isEmpty() || !isValidEmail(email)) {
            inputLayoutEmail.setError(getString(R.string.err_msg_email));
            requestFocus(inputEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateMobileNumber() {
        // length() counts the untrimmed text, so exactly ten characters pass: "9876543210" is
        // accepted, while nine or eleven characters are rejected.
        if (inputMobileNumber.getText().toString().trim().isEmpty() || inputMobileNumber.length() > 10 || inputMobileNumber.length() < 10) {
            inputLayoutMobileNumber.setError(getString(R.string.err_msg_mobile_number));
            requestFocus(inputMobileNumber);
            return false;
        } else {
            inputLayoutMobileNumber.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateAddress() {
        if (inputAddress.getText().toString().trim().isEmpty()) {
            inputLayoutAddress.setError(getString(R.string.err_msg_address));
            requestFocus(inputAddress);
            return false;
        } else {
            inputLayoutAddress.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateLandMark() {
        if (inputLandMark.getText().toString().trim().isEmpty()) {
            inputLayoutLandMark.setError(getString(R.string.err_msg_land_mark));
            requestFocus(inputLandMark);
            return false;
        } else {
            inputLayoutLandMark.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validatePinCode() {
        // Only emptiness is checked; the pin code's length and digits are not checked here.
        if (inputPinCode.getText().toString().trim().isEmpty()) {
            inputLayoutPinCode.setError(getString(R.string.err_pin_code));
            requestFocus(inputPinCode);
            return false;
        } else {
            inputLayoutPinCode.setErrorEnabled(false);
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

    public void initListeners() {

    }

    private boolean isEmail(String str) {
        Pattern pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public void initViews() {
        try {
            inputLayoutName = (TextInputLayout) view.findViewById(R.id.input_layout_first_name);
            input_layout_last_name = (TextInputLayout) view.findViewById(R.id.input_layout_last_name);
            inputLayoutEmail = (TextInputLayout) view.findViewById(R.id.input_layout_email);
            inputLayoutMobileNumber = (TextInputLayout) view.findViewById(R.id.input_layout_mobile_number);
            inputLayoutAddress = (TextInputLayout) view.findViewById(R.id.input_layout_address);
            inputLayoutLandMark = (TextInputLayout) view.findViewById(R.id.input_layout_land_mark);
            inputLayoutPinCode = (TextInputLayout) view.findViewById(R.id.input_layout_pic_code);
            inputLayoutPassword = (TextInputLayout) view.findViewById(R.id.input_layout_password);
            input_layout_referred_coupon = (TextInputLayout) view.findViewById(R.id.input_layout_referred_coupon);
            inputName = (EditText) view.findViewById(R.id.input_first_name);
            inputLastName = (EditText) view.findViewById(R.id.input_last_name);
            inputEmail = (EditText) view.findViewById(R.id.input_email);
            inputMobileNumber = (EditText) view.findViewById(R.id.input_mobile);
            inputPassword = (EditText) view.findViewById(R.id.input_password);
            inputAddress = (EditText) view.findViewById(R.id.input_address);
            inputLandMark = (EditText) view.findViewById(R.id.input_land_mark);
            inputPinCode = (EditText) view.findViewById(R.id.input_pin_code);
            inputReferredCoupon = (EditText) view.findViewById(R.id.input_referred_coupon);


            btn_submit = (Button) view.findViewById(R.id.btn_submit);

            btn_submit.setOnClickListener(this);

            // Watchers go on seven fields; the password and referral code get none, so the
            // password is checked only on submit.
            inputName.addTextChangedListener(new MyTextWatcher(inputName));
            inputEmail.addTextChangedListener(new MyTextWatcher(inputEmail));
            inputMobileNumber.addTextChangedListener(new MyTextWatcher(inputMobileNumber));
            inputAddress.addTextChangedListener(new MyTextWatcher(inputAddress));
            inputLandMark.addTextChangedListener(new MyTextWatcher(inputLandMark));
            inputPinCode.addTextChangedListener(new MyTextWatcher(inputPinCode));
            inputLastName.addTextChangedListener(new MyTextWatcher(inputLastName));

        } catch (Exception e) {
            // Any failure while binding views is passed to JioExceptionHandler, and
            // setTextChangedButtonEnable still runs afterwards.
            JioExceptionHandler.handle(e);
        }
        setTextChangedButtonEnable();
    }

    /**
     * Static, so it reaches the host only through the given context; a null context shows nothing.
     */
    public static void showShort(final Context mContext, final CharSequence message) {
        if (mContext != null) {
            try {
                // The dialog is not cancelable, so it closes only through its OK button.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setCancelable(false);
                // OK casts the context to LoginActivity, hides the sign-in/up layout and shows the
                // main content. This runs later, when the button is tapped, outside the try around
                // the builder.
                alertDialogBuilder.setPositiveButton(mContext.getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                ((LoginActivity) mContext).ll_sign_in_up.setVisibility(View.GONE);
                                ((LoginActivity) mContext).rl_main_contant.setVisibility(View.VISIBLE);
                            }
                        }).show();

            } catch (Exception e) {
                Log.d("ABC", "" + e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {

        try {
            // Only the submit button is handled; clicks on any other view id fall through without
            // effect.
            switch (v.getId()) {
                case R.id.btn_submit:
                    try {
                        // The tap is tracked before validation, so every press is logged,
                        // including ones that fail validation.
                        GATrakingEvents gaTrackings = new GATrakingEvents();
                        gaTrackings.setScreenEventTracker("SingUP ", "sign_up_action", "btn_submit", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    createCustomerAccount();
                    break;
            }
        } catch (Exception e) {
            // Any exception from the submit flow is passed to JioExceptionHandler and its message
            // is logged.
            JioExceptionHandler.handle(e);
            Log.d("ABC", "" + e.getMessage());
        }
    }


    /**
     * For show a validation for every item.
     */
    private class MyTextWatcher implements TextWatcher {

        /**
         * The watched field. Its id picks which validator runs.
         */
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Runs after each edit, so a field's error appears or clears as the user types. The edited
         * field usually holds focus already, so the validator's requestFocus leaves it in place.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_first_name:
                    validateName();
                    break;
                case R.id.input_last_name:
                    validateLastName();
                    break;
                case R.id.input_email:
                    validateEmail();
                    break;
                case R.id.input_mobile:
                    validateMobileNumber();
                    break;
                case R.id.input_password:
                    validatePassword();
                    break;
                case R.id.input_address:
                    validateAddress();
                    break;
                case R.id.input_land_mark:
                    validateLandMark();
                    break;
                case R.id.input_pin_code:
                    validatePinCode();
                    break;
            }
        }
    }

    /**
     * Validates in a fixed order and returns at the first failure, so only that field shows its
     * error and takes focus. The last name and referral code are not part of this chain.
     */
    private void createCustomerAccount() {

        if (!validateName()) {
            return;
        }
        if (!validateEmail()) {
            return;
        }
        if (!validateMobileNumber()) {
            return;
        }
        // The password is only required when no user info has been stored yet
        if (PrefenceUtility.getString(mContext, ApplicationDefine.USER_INFO, "").equalsIgnoreCase("")) {
            if (!validatePassword()) {
                return;
            }
        }

        // Address, landmark and pin code are checked after the password step, whether or not that
        // step ran.
        if (!validateAddress()) {
            return;
        }
        if (!validateLandMark()) {
            return;
        }
        if (!validatePinCode()) {
            return;
        }
        // Reached only when every check above has passed; it builds the payload and starts the
        // request.
        initSetData();
    }

    /**
     * Uses Android's built-in Patterns.EMAIL_ADDRESS matcher; null or empty input returns false
     * without matching.
     */
    private static boolean isValidEmail(String email) {
        boolean isValid = false;

        CharSequence inputStr = email;
        if (TextUtils.isEmpty(inputStr))
            return isValid;

        Pattern pattern = Patterns.EMAIL_ADDRESS;
        Matcher matcher = pattern.matcher(inputStr);

        if (matcher.matches()) {
            isValid = true;
        }


        return isValid;
    }

    private void requestFocus(View view) {
        // The soft keyboard is forced visible only when the view actually accepted focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Set by selectTime to "AM" or "PM".
     */
    String AmPm = "";

    /**
     * Reads the current time and sets AmPm from the Calendar.AM_PM field.
     */
    private void selectTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        if (mcurrentTime.get(Calendar.AM_PM) == Calendar.AM)
            AmPm = "AM";
        else
            AmPm = "PM";

    }
}
