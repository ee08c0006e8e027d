/*
 * Gathers static helpers for blank-text checks, network state and hiding the soft keyboard.
 */
package com.garreza.perfectlookz.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {

    /**
     * True for null, blank, or the text "null" after trimming, so that a value built as
     * "" + object counts as empty when the object was null.
     */
    public static boolean isEmptyString(String value) {
        return value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so the result
        // is false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            // peekDecorView does not create the decor view, so nothing happens before the activity
            // has one. Contexts that are not activities are ignored as well.
            View view = ((Activity) context).getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Same as hideKeyboard under another name.
     */
    public static void hideSolftInput(Context context) {
        hideKeyboard(context);
    }
}
