/*
 * Changes a password, given the mobile number, the old password and the new one twice. A click
 * checks the four fields in order and stops at the first that fails. It then POSTs a JSON body to
 * the update-password URL with the host's progress dialog shown. On a "200" reply for the
 * signed-in number, it stores the new password under MOBILE_KEY; the server's message is shown
 * either way.
 */
package com.garreza.perfectlookz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.BaseFragment;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.utils.T;

import org.json.JSONObject;

/**
 * Changes the password of a mobile number, given the old one; the saved sign-in password follows.
 */
public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {

    private Context mContext;
    private View view;
    private TextInputLayout inputLayoutMobileNumber, inputLayoutOldPassword, inputLayoutNewPassword, inputLayoutConfirmPassword;
    private EditText inputMobileNumber, inputOldPassword, inputNewPassword, inputConfirmPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        mContext = getContext();
        inputLayoutMobileNumber = (TextInputLayout) view.findViewById(R.id.input_layout_reset_mobile);
        inputLayoutOldPassword = (TextInputLayout) view.findViewById(R.id.input_layout_old_password);
        inputLayoutNewPassword = (TextInputLayout) view.findViewById(R.id.input_layout_new_password);
        inputLayoutConfirmPassword = (TextInputLayout) view.findViewById(R.id.input_layout_confirm_password);
        inputMobileNumber = (EditText) view.findViewById(R.id.input_reset_mobile);
        inputOldPassword = (EditText) view.findViewById(R.id.input_old_password);
        inputNewPassword = (EditText) view.findViewById(R.id.input_new_password);
        inputConfirmPassword = (EditText) view.findViewById(R.id.input_confirm_password);
        Button btnReset = (Button) view.findViewById(R.id.btn_reset_password);
        btnReset.setOnClickListener(this);
        // Prefilled with the saved mobile number, which the user can still edit.
        inputMobileNumber.setText(PrefenceUtility.getString(mContext, ApplicationDefine.MOBILE_NO, ""));
        return view;
    }

    /**
     * Sets or clears the field's error and returns the flag unchanged, so the checks can be
     * chained with ||.
     */
    private boolean validate(TextInputLayout layout, boolean valid, int errorId) {
        if (valid) {
            layout.setErrorEnabled(false);
        } else {
            layout.setError(getString(errorId));
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        final String mobile = inputMobileNumber.getText().toString().trim();
        String oldPassword = inputOldPassword.getText().toString().trim();
        final String newPassword = inputNewPassword.getText().toString().trim();
        // Evaluation stops at the first failure, so only that field gets an error. For example, a
        // bad mobile number leaves the password fields unchecked, and any earlier errors on them
        // stay as they were.
        if (!validate(inputLayoutMobileNumber, mobile.length() == 10, R.string.err_msg_mobile_number)
                || !validate(inputLayoutOldPassword, !oldPassword.isEmpty(), R.string.err_msg_password)
                || !validate(inputLayoutNewPassword, !newPassword.isEmpty(), R.string.err_msg_password)
                || !validate(inputLayoutConfirmPassword, newPassword.equals(inputConfirmPassword.getText().toString().trim()), R.string.err_msg_password_match)) {
            return;
        }
        // The server reads these three keys.
        JSONObject body = new JSONObject();
        try {
            body.put("contactNumber", mobile);
            body.put("oldPassword", oldPassword);
            body.put("newPassword", newPassword);
        } catch (Exception e) {
            // A failed put ends the click before the dialog opens, so nothing is left showing.
            return;
        }
        ((BaseActivity) mContext).showDialog();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                ApplicationDefine.BASE_URL + ApplicationDefine.UPDATE_PASSWORD, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ((BaseActivity) mContext).dismissDialog();
                        // optString returns "" for a missing key, so a reply without a status
                        // counts as a failure rather than throwing. The saved password changes
                        // only when this number is the saved sign-in number; resetting another
                        // number leaves it alone.
                        if (response.optString("status").equals("200")
                                && mobile.equals(PrefenceUtility.getString(mContext, ApplicationDefine.MOBILE_NO, ""))) {
                            PrefenceUtility.addString(mContext, ApplicationDefine.MOBILE_KEY, newPassword);
                        }
                        // The message shows for every reply and is empty when the reply has none.
                        T.showShort(mContext, response.optString("msg"));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseActivity) mContext).dismissDialog();
                // A network failure closes the dialog and shows the generic error; nothing is
                // saved.
                T.showShort(mContext, mContext.getString(R.string.error_msg));
            }
        });
        StyleApplication.getInstance().addToRequestQueue(request);
    }
}
