package unnamed;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import vpn.wallet.RewardTap;
import vpn.wallet.TapAd;

/**
 * The wallet's tap ad: an interstitial whose events drive the tap reward that asked for it.
 */
public class WalletTapAdListener extends AdListener implements TapAd {

    private InterstitialAd interstitialAd;
    private RewardTap rewardTap;

    public WalletTapAdListener(Context context) {
    }

    @Override
    public void loadAd(Context context, RewardTap tap) {
        // The latest tap replaces any earlier one, so events from a load still running go to the
        // newest tap.
        rewardTap = tap;
        if (interstitialAd == null) {
            // The ad is created once, with the first context passed in; contexts from later calls
            // are not used.
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(new String(Base64.decode("Y2EtYXBwLXB1Yi05ODEwMzQ5OTE2Mzg0MTkwLzQxNTIxNTM4MDY=", Base64.DEFAULT)));
            interstitialAd.setAdListener(this);
        }
        // A request already loading or loaded is not started again.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void showAd() {
        if (isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void onAdLoaded() {
        // rewardTap is set before the listener is attached, so it is never null when these
        // callbacks run.
        rewardTap.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        rewardTap.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        rewardTap.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is dropped; every failure looks the same to the tap.
        rewardTap.onAdFailed();
    }
}
