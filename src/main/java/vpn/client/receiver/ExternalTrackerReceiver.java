/*
 * Reads the string extras "action" and "value" from a broadcast and passes the value to
 * RebootBroadcaster. It goes in as a device id for "prepare" and as a session id for "establish",
 * with the application instance as context. Other actions, and the "label" extra, are ignored.
 */
package vpn.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.MainApplication;

import unnamed.RebootBroadcaster;

public class ExternalTrackerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        String label = intent.getStringExtra("label");
        String value = intent.getStringExtra("value");

        if ("prepare".equals(action)) {
            RebootBroadcaster.getInstance().setDeviceId(value, MainApplication.getInstance());

        } else if ("establish".equals(action)) {
            RebootBroadcaster.getInstance().setSessionId(value, MainApplication.getInstance());
        }
    }
}
