/*
 * Broadcast receiver that reloads a MessageCenterFragment's adapter for any broadcast it receives;
 * the intent's action and extras are not examined.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FragmentRefreshReceiver extends BroadcastReceiver {

    final MessageCenterFragment fragment;


    FragmentRefreshReceiver(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.adapter.reload();
    }

}
