// Stand-in for Google Analytics' Tracker: keeps every hit it is sent in `hits`
// and logs it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Only &cd is merged in; the real tracker adds more fields.
     */
    public void send(Map<String, String> hit) {
        Map<String, String> copy = new LinkedHashMap<>(hit);
        if (screenName != null) copy.put("&cd", screenName);
        hits.add(copy);
        Log.d("Analytics", "hit " + copy);
    }
}
