/*
 * Broadcast receiver that reloads the message adapter of the MessageCenterActivity it was built
 * with, using the activity's static getAdapter accessor; the context and intent are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import valvinex.message.MessageCenterActivity;

public final class MessageCenterReceiver extends BroadcastReceiver {

    final MessageCenterActivity activity;


    public MessageCenterReceiver(MessageCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        MessageCenterActivity.getAdapter(activity).reload();
    }

}
