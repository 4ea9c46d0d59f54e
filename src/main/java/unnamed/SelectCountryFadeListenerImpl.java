package unnamed;

import android.animation.Animator;
import android.view.View;

import vpn.client.ads.NativeAdSelectCountryActivity;

/**
 * Hides the select-country ad screen's progress bar as the ad fades in.
 */
public final class SelectCountryFadeListenerImpl implements Animator.AnimatorListener {

    final NativeAdSelectCountryActivity activity;

    public SelectCountryFadeListenerImpl(NativeAdSelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Hidden at the start of the fade, not its end, so the progress bar never shows over the
        // appearing ad.
        NativeAdSelectCountryActivity.getProgressBar(this.activity).setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
