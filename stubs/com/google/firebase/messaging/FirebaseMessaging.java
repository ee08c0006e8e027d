// Stand-in for Firebase's FirebaseMessaging: keeps the subscribed topics in-process and logs them.
package com.google.firebase.messaging;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Records the topic locally and returns void, whereas Firebase's method returns a Task and
     * subscribes remotely.
     */
    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
        Log.d("FirebaseMessaging", "subscribed to topic " + topic);
    }
}
