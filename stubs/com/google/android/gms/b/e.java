// Stand-in for Google Analytics' GoogleAnalytics (obfuscated as e): one instance that hands out
// local trackers (no hit leaves the process).
package com.google.android.gms.b;

import android.content.Context;

public class e {
    private static e instance;

    private e() {
    }

    /** getInstance. */
    public static synchronized e a(Context context) {
        if (instance == null) instance = new e();
        return instance;
    }

    /** newTracker(configXmlResId). */
    public i a(int configXmlResId) {
        return new i();
    }
}
