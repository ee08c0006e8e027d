package com.garreza.perfectlookz.utils;

import android.util.Log;

import com.garreza.perfectlookz.StyleApplication;
import com.google.android.gms.b.f;
import com.google.android.gms.b.i;

public class GATrakingEvents {

    private i mTracker;
    private String TAG = "GATrakingEvents";

    public GATrakingEvents() {
    }

    public void sendScreenName(String category, String screenName) {
        try {
            mTracker = StyleApplication.getInstance().getDefaultTracker();
            Log.d(TAG, "Setting screen name: " + screenName);
            mTracker.a(category + " : " + screenName);
            // Send a screen view hit for the screen name set above.
            mTracker.a(new f.d().a());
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
            mTracker.a(new f.a().a(category).b(action).c(label).a(value).a());
        } catch (Exception e) {
            JioExceptionHandler.handle(e);
            Log.d("ABC",""+e.getMessage());
        }

    }


}
