/*
 * When a broadcast arrives and AppConfigManager reports the feature as enabled, it sends a type-0
 * request through RequestDispatcher that carries the intent's "referrer" extra.
 */
package vpn.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppConfigManager;
import unnamed.RequestDispatcher;

/*
  Broadcast receiver for app install referrer in vpn.client.receiver
*/
public class AppInstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppConfigManager session = AppConfigManager.getInstance();
        if (!session.isEnabled()) {
            return;
        }
        //   Receiving
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            RequestDispatcher.with(context).setType(0)
                    .addParam("referrer", bundle.getString("referrer"))
                    .send();
        }
    }// OnReceive()
}
