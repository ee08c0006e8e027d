/*
 * Shows a feedback form whose subject and message are sent through an installed mail app to a
 * fixed support address. onCreateView inflates the feedback layout and calls init, which looks up
 * the views, sets which fields can be edited and fills the category list. A tap on submit reaches
 * submitFeedback via onClick, which builds an ACTION_SEND intent and opens a mail chooser. The
 * isMailSent flag set there is read in onResume, which then backs out of the screen once the user
 * returns.
 */
package com.garreza.perfectlookz.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreza.perfectlookz.BaseFragment;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.utils.JioExceptionHandler;
import com.garreza.perfectlookz.utils.T;
import com.garreza.perfectlookz.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * E-Mail page
 ***************************************************************************************************** ************************/

public class FeedbackFragment extends BaseFragment implements OnClickListener {

    private static final int VISIBILITY_ITEMS = 5;
    /**
     * Character limits for the trimmed subject and message used by checkForm; a message of 2001
     * characters fails, 2000 passes.
     */
    private static final int EMAIL_SUBJECT_MAXCOUNT = 100;
    private static final int EMAIL_MESSAGE_MAXCOUNT = 2000;
    private static final int EGAIN_EMAIL_MESSAGE = 2025;
    private static String TAG = "EmailFragment";

    private Context mContext;
    private RelativeLayout mTitle;
    private EditText mEmailIdEdit;
    private EditText mSubjectEdit;
    private EditText mMessageEdit;
    private TextView mCategoryText;
    private Button mSubmitButton;
    private PopupWindow mPopupWindow;
    private View view;
    private String mEmailId;
    private String mCategory;
    private String mSubject;
    private String mMessage;
    private String mTitleName;
    private String lastSuccessSendedEmail;
    private ArrayList<String> mCategorys;
    private String mBodyStr;
    private Map<String, String> mRequestHeader;
    private String mCurrent;
    private String email;
    FragmentTransaction fragmentTransaction;
    /**
     * Cleared on each view creation and raised once the chooser is launched; onResume reads it to
     * decide whether to leave this screen.
     */
    private boolean isMailSent = false;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {

                    default:
                        break;
                }
            } catch (Exception e) {

            }
            super.handleMessage(msg);
        }

    };

    /**
     * Exceptions from inflating or init are caught with no action, so the method still returns
     * whatever view was assigned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            view = inflater.inflate(R.layout.fragment_feedback, container, false);
            Log.d(getClass().getSimpleName(), "---------------Email fragment ---------------------");
            mContext = getContext();
            isMailSent=false;
            init();

        } catch (Exception e) {

        }
        return view;
    }

    private void submitFeedback() {
        // The raw, untrimmed text is compared with "", so whitespace alone lets the send go ahead.
        if (!(mMessageEdit.getText().toString()).equalsIgnoreCase("")) {

            try {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("contact@salon-support.example"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                        "contact@salon-support.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                        mSubjectEdit.getText().toString());
                emailIntent.putExtra(Intent.EXTRA_TEXT,
                        mMessageEdit.getText().toString());
                emailIntent.setType("message/rfc822");
                // An empty chooser would not throw, so no mail app is reported here.
                if (emailIntent.resolveActivity(mContext.getPackageManager()) == null) throw new ActivityNotFoundException();
                // Only ActivityNotFoundException is caught below; any other exception from
                // building or starting the intent goes up to onClick, which passes it to
                // JioExceptionHandler.
                startActivity(Intent.createChooser(emailIntent,
                        "Choose an Email client :"));
                // Set after startActivity returns, which is still before this fragment resumes, so
                // onResume sees it when the user comes back.
                isMailSent=true;
            } catch (ActivityNotFoundException e) {
                // No matching mail activity was found, so the flag is cleared to keep the user on
                // the form after the toast.
                isMailSent=false;
                T.showShort(mContext, "There are no email clients installed.");
            }
        } else {
            isMailSent=false;
            T.showShort(mContext, "Please Enter Massage");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The order matters: initData sets text on mCategoryText, which is only assigned in initViews.
     */
    public void init() {
        initNavigation();
        initViews();
        initData();
    }

    private void initNavigation() {

    }

    public void initViews() {
        try {

            mEmailIdEdit = (EditText) view.findViewById(R.id.email_id_et);
            // Unlike the e-mail screen, the field is not disabled here; setTextChangedButtonEnable
            // below disables it instead.
            mEmailIdEdit.setText("contact@salon-support.example");
            mCategoryText = (TextView) view.findViewById(R.id.email_category_tv);
            mSubjectEdit = (EditText) view.findViewById(R.id.email_subject_et);
            mMessageEdit = (EditText) view.findViewById(R.id.email_message_et);
            mSubmitButton = (Button) view.findViewById(R.id.email_submit_bt);

            mCategoryText.setOnClickListener(this);
            mSubmitButton.setOnClickListener(this);
        } catch (Exception e) {
            JioExceptionHandler.handle(e);
        }

        // Called after the try block, so a failed lookup above shows up here as an exception
        // thrown from a null field.
        setTextChangedButtonEnable();

    }

    /**
     * Fixes the editable state: the address field is disabled, while subject, message and submit
     * are enabled and clickable.
     */
    private void setTextChangedButtonEnable() {
        mEmailIdEdit.setEnabled(false);
        mSubjectEdit.setEnabled(true);
        mMessageEdit.setEnabled(true);
        mSubmitButton.setEnabled(true);
        mEmailIdEdit.setClickable(true);
        mSubjectEdit.setClickable(true);
        mMessageEdit.setClickable(true);
        mSubmitButton.setClickable(true);
    }

    /**
     * Builds the four categories in order Hair, Facial, Spa, General and writes one into the
     * category label.
     */
    private void initData() {
        try {
            mCategorys = new ArrayList<String>();
            mCategorys.add("Hair");
            mCategorys.add("Facial");
            mCategorys.add("Spa");
            mCategorys.add("General");
            // Both sides of each test are constants, so only the fourth test is true and the label
            // is set to mCategorys.get(3), "General".
            if ("General".equalsIgnoreCase("Hair")) {
                mCurrent = mCategorys.get(0);
                mCategoryText.setText(mCurrent);
            } else if ("General".equalsIgnoreCase("Facial")) {
                mCurrent = mCategorys.get(1);
                mCategoryText.setText(mCurrent);
            } else if ("General".equalsIgnoreCase("Spa")) {
                mCurrent = mCategorys.get(2);
                mCategoryText.setText(mCurrent);
            } else if ("General".equalsIgnoreCase("General")) {
                mCurrent = mCategorys.get(3);
                mCategoryText.setText(mCurrent);
            } else {
                mCurrent = mCategorys.get(0);
                mCategoryText.setText(mCurrent);
            }

        } catch (Exception e) {

        }
    }

    public void initListeners() {

    }

    /**
     * Turns an edit field read-only by dropping focus, cursor and key listener, and makes its
     * background transparent.
     */
    private void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
        editText.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Stores trimmed copies of the four fields, then stops at the first failing rule, in this
     * order: address pattern, category present, subject present, subject length, message present,
     * message length. Each failure shows its own string resource as a toast and returns false.
     */
    private boolean checkForm() {
        mEmailId = mEmailIdEdit.getText().toString().trim();
        mCategory = mCategoryText.getText().toString().trim();
        mSubject = mSubjectEdit.getText().toString().trim();
        mMessage = mMessageEdit.getText().toString().trim();

        if (!isEmail(mEmailId)) {
            T.showShort(mContext, getString(R.string.email_invalid_email));
            return false;
        } else if (TextUtils.isEmpty(mCategory)) {
            T.showShort(mContext, getString(R.string.email_category_empty));
            return false;
        } else if (TextUtils.isEmpty(mSubject)) {
            T.showShort(mContext, getString(R.string.email_subject_empty));
            return false;
        } else if (mSubject.length() > EMAIL_SUBJECT_MAXCOUNT) {
            T.showShort(mContext, getString(R.string.email_subject_too_much));
            return false;
        } else if (TextUtils.isEmpty(mMessage)) {
            T.showShort(mContext, getString(R.string.email_message_empty));
            return false;
        } else if (mMessage.length() > EMAIL_MESSAGE_MAXCOUNT) {
            T.showShort(mContext, getString(R.string.email_message_too_much));
            return false;
        }

        return true;
    }

    private boolean isEmail(String email) {
        String str = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        return Pattern.compile(str).matcher(email).matches();
    }

    private void showPopuWindow(final TextView view, List<String> list) {

        if (list != null && list.size() > 0) {
            list.toArray(new String[list.size()]);
        }
    }

    /**
     * Skips hiding when the decor view does not exist yet, since its window token is needed for
     * the InputMethodManager call.
     */
    private void closeSoftKeyboard() {
        View focusedView = getActivity().getWindow().peekDecorView();
        if (null != focusedView) {
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Routes taps by view id: the category label hides the keyboard and shows the category list,
     * the submit button sends the feedback, and other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.email_category_tv:
                    ViewUtils.hideSolftInput(mContext);
                    showPopuWindow(mCategoryText, mCategorys);
                    break;

                case R.id.email_submit_bt:

                    submitFeedback();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            JioExceptionHandler.handle(e);
            Log.d("ABC", e.getMessage() + "");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * Returning from the mail app with isMailSent set causes the activity's back action to run,
     * closing the feedback screen.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (isMailSent) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns false whatever address is passed.
     */
    private boolean isSendEmailOk(String lastSuccessSendedEmail) {
        return false;
    }

}
