// Stand-in for Google Analytics' Tracker (obfuscated as i): keeps every hit it is sent in `hits`
// and logs it.
package com.google.android.gms.b;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class i {
    public final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    i() {
    }

    /** setScreenName. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** send. */
    public void a(Map<String, String> hit) {
        Map<String, String> copy = new LinkedHashMap<>(hit);
        if (screenName != null) copy.put("&cd", screenName);
        hits.add(copy);
        Log.d("Analytics", "hit " + copy);
    }
}
