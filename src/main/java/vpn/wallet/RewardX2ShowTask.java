/*
 * Posted three seconds after an ad loads, it shows the ad only if showPending is set, then clears
 * the flag so that a later load does not show again.
 */
package vpn.wallet;

import android.util.Log;

final class RewardX2ShowTask implements Runnable {
    final RewardX2Ad owner;

    RewardX2ShowTask(RewardX2Ad owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Log.i("RewardX2", "run: " + owner.showPending);
        if (owner.showPending) {
            owner.show();
            owner.showPending = false;
        }
    }
}
