// Stand-in for Google Analytics' GoogleAnalytics: one instance that hands out
// local trackers (no hit leaves the process).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(int configXmlResId) {
        return new Tracker();
    }
}
