/*
 * Common base for screens. It records the activity and application context at creation and offers
 * a full-screen loading dialog that can be shown and dismissed. showDialog needs mActivity, so it
 * only works after onCreate has run.
 */
package com.garreza.perfectlookz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    Activity mActivity;
    Context mContext;
    private ProgressDialog progress;

    /**
     * Nulls the field after dismissing, so a second call, or a call with no dialog shown, does
     * nothing.
     */
    public void dismissDialog() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so showDialog can use the activity as the window owner; before onCreate this is
        // null.
        mActivity = this;
        mContext = getApplicationContext();
    }

    public void showDialog() {
        progress = ProgressDialog.show(mActivity, null, null, true);
        // Swapping the content view after show replaces the default spinner with the app's own
        // loading layout.
        progress.setContentView(R.layout.dialog_loading);
        // A transparent window background leaves only the custom layout visible, with no default
        // dialog frame.
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress.show();
    }
}
