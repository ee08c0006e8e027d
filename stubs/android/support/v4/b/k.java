// Stand-in for the support library's LocalBroadcastManager (obfuscated as k): one per application,
// keeping its registrations in its own in-process list (nothing is registered with the system).
package android.support.v4.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class k {
    private static k instance;

    private final Context appContext;
    private final List<Pair<BroadcastReceiver, IntentFilter>> receivers = new ArrayList<>();

    private k(Context appContext) {
        this.appContext = appContext;
    }

    /** getInstance. */
    public static synchronized k a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new k(app);
        }
        return instance;
    }

    /** registerReceiver. */
    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new Pair<>(receiver, filter));
    }

    /** unregisterReceiver: drops every registration of the receiver. */
    public synchronized void a(BroadcastReceiver receiver) {
        for (int i = receivers.size() - 1; i >= 0; i--) {
            if (receivers.get(i).first == receiver) receivers.remove(i);
        }
    }
}
