/*
 * Sends Google Analytics hits through the tracker from StyleApplication. sendScreenName sets the
 * screen name and sends a screen view. setScreenEventTracker logs its arguments and sends an event
 * hit with category, action, label and value. Both methods fetch the tracker again on each call
 * and store it in mTracker. Any exception is caught, so callers never see a failure.
 */
package com.garreza.perfectlookz.utils;

import android.util.Log;

import com.garreza.perfectlookz.StyleApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GATrakingEvents {

    private Tracker mTracker;
    private String TAG = "GATrakingEvents";

    public GATrakingEvents() {
    }

    public void sendScreenName(String category, String screenName) {
        try {
            mTracker = StyleApplication.getInstance().getDefaultTracker();
            Log.d(TAG, "Setting screen name: " + screenName);
            // The screen name joins category and screenName with " : ", so "Home" and "Offers"
            // become "Home : Offers".
            mTracker.setScreenName(category + " : " + screenName);
            // Send a screen view hit for the screen name set above.
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScreenEventTracker(String category, String action, String label, long value) {
        try {
            Log.d(getClass().getSimpleName(), "********************************");
            Log.d(getClass().getSimpleName(), "ContactsUtils category : " + category);
            Log.d(getClass().getSimpleName(), "ContactsUtils action : " + action);
            Log.d(getClass().getSimpleName(), "ContactsUtils label : " + label);
            Log.d(getClass().getSimpleName(), "ContactsUtils value : " + value);

            mTracker = StyleApplication.getInstance().getDefaultTracker();
            mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
        } catch (Exception e) {
            JioExceptionHandler.handle(e);
            Log.d("ABC",""+e.getMessage());
        }

    }


}
