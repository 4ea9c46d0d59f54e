/*
 * Contract for the primary tap ad; RewardTap passes itself to loadAd and checks isLoaded before
 * calling showAd.
 */
package vpn.wallet;

import android.content.Context;

public interface TapAd {

    void loadAd(Context context, RewardTap tap);

    void showAd();

    boolean isLoaded();
}
