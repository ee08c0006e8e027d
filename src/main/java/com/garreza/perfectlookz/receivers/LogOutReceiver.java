/*
 * Handles a logout broadcast by only writing a verbose log entry; an exception while logging is
 * caught and its message logged at debug level.
 */
package com.garreza.perfectlookz.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LogOutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        try {


            Log.v("Logout", "User Logout done");

        } catch (Exception ex) {
            Log.d("ABC", "" + ex.getMessage());
        }
    }


}
