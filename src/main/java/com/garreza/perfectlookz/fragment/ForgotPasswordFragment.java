/*
 * Requests a new password for a mobile number entered in this fragment. A click checks the
 * number's length, shows the host's progress dialog and GETs the forgot-password URL with the
 * number appended. The server's message is always shown, and a "200" status switches the hosting
 * LoginActivity back from the forgot-password panel to its main content. The host must be a
 * BaseActivity, and a LoginActivity for the success path.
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
import com.android.volley.toolbox.StringRequest;
import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.BaseFragment;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.activity.LoginActivity;
import com.garreza.perfectlookz.utils.T;

import org.json.JSONObject;

/**
 * Asks the server for a new password for a registered mobile number and shows its reply.
 */
public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The host activity; it is cast to BaseActivity for the dialog and to LoginActivity on
     * success.
     */
    private Context mContext;
    private View view;
    private TextInputLayout inputLayoutMobileNumber;
    private EditText inputMobileNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        mContext = getContext();
        inputLayoutMobileNumber = (TextInputLayout) view.findViewById(R.id.input_layout_forgot_mobile);
        inputMobileNumber = (EditText) view.findViewById(R.id.input_forgot_mobile);
        Button btnSubmit = (Button) view.findViewById(R.id.btn_forgot_submit);
        btnSubmit.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String mobile = inputMobileNumber.getText().toString().trim();
        // Only the length is checked: any trimmed text of exactly ten characters passes.
        if (mobile.length() != 10) {
            inputLayoutMobileNumber.setError(getString(R.string.err_msg_mobile_number));
            return;
        }
        // Clears an error left from an earlier attempt.
        inputLayoutMobileNumber.setErrorEnabled(false);
        ((BaseActivity) mContext).showDialog();
        StringRequest request = new StringRequest(Request.Method.GET,
                ApplicationDefine.BASE_URL + ApplicationDefine.FORGOT_PASSWORD + mobile,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ((BaseActivity) mContext).dismissDialog();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The message shows for every status; a reply without "msg" or
                            // "status" throws and shows the generic error instead.
                            T.showShort(mContext, obj.getString("msg"));
                            // Only "200" switches the panels; other statuses leave the form open
                            // for another try.
                            if (obj.getString("status").equals("200")) {
                                ((LoginActivity) mContext).ll_forget_password.setVisibility(View.GONE);
                                ((LoginActivity) mContext).rl_main_contant.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            T.showShort(mContext, mContext.getString(R.string.error_msg));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseActivity) mContext).dismissDialog();
                // A network failure also closes the dialog and shows the same generic error.
                T.showShort(mContext, mContext.getString(R.string.error_msg));
            }
        });
        StyleApplication.getInstance().addToRequestQueue(request);
    }
}
