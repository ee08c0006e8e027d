/*
 * For a broadcast whose action matches "android.remove.old.app", ignoring case, opens the system
 * uninstall screen for the package named in the "packageName" extra.
 */
package com.garreza.perfectlookz.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RemoveOldApkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equalsIgnoreCase("android.remove.old.app")) {
            Uri packageUri = Uri.parse("package:" + intent.getExtras().getString("packageName"));
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            // A receiver's Context has no activity task, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(uninstallIntent);
        }
    }


}
