package unnamed;

import android.animation.Animator;
import android.view.View;

import vpn.client.ads.NativeAdActivity;

/**
 * Hides the disconnect ad screen's progress bar as the ad fades in.
 */
public final class NativeAdFadeListenerImpl implements Animator.AnimatorListener {

    final NativeAdActivity activity;

    public NativeAdFadeListenerImpl(NativeAdActivity activity) {
        this.activity = activity;
    }

    /**
     * The bar is hidden as the fade starts, so it never overlaps the ad.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        NativeAdActivity.getProgressBar(this.activity).setVisibility(View.GONE);
    }

    /**
     * Nothing is needed once the fade has run.
     */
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
