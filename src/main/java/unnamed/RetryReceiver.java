/*
 * Broadcast receiver that retries loading in the consent viewer on any broadcast it is registered
 * for. It acts only when the activity reports the network as available.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.valvinex.common.internal.consent.ConsentViewerActivity;

public final class RetryReceiver extends BroadcastReceiver {

    final ConsentViewerActivity activity;

    public RetryReceiver(ConsentViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConsentViewerActivity.isNetworkAvailable(activity)) {
            activity.onRetry(ConsentViewerActivity.getRetryView(activity));
        }
    }
}
