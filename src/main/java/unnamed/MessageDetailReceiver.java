/*
 * Broadcast receiver for a MessageDetailActivity that calls the activity's setupToolbar when the
 * static isNetworkAvailable check reports a network; with no network, the broadcast has no effect.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import valvinex.message.MessageDetailActivity;

public final class MessageDetailReceiver extends BroadcastReceiver {

    final MessageDetailActivity activity;


    public MessageDetailReceiver(MessageDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        if (MessageDetailActivity.isNetworkAvailable(activity)) {
            activity.setupToolbar();
        }
    }

}
