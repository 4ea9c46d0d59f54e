package unnamed;

import android.animation.Animator;

import vpn.client.activity.NewSplashActivity;

/**
 * Next splash step once the splash fade ends: a user who accepted the policy on an earlier launch
 * goes on as the policy button would take them; otherwise the consent overlay fades in and waits
 * for the button.
 */
public final class SplashAnimatorListener implements Animator.AnimatorListener {

    final NewSplashActivity activity;

    public SplashAnimatorListener(NewSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A missing flag counts as not accepted, so a first launch always shows the overlay.
        if (NewSplashActivity.getSplashPrefs(activity).getBoolean("spl_agree_policy", false)) {
            // With ads skipped MainActivity opens at once; otherwise the ad flow decides when it
            // opens.
            if (NewSplashActivity.isSkipAds(activity)) {
                NewSplashActivity.openMain(activity);
            } else {
                NewSplashActivity.startAdFlow(activity);
            }
        } else {
            // Only the overlay fades in here; nothing moves on until the button is pressed.
            NewSplashActivity.newFadeAnimator(activity, NewSplashActivity.getOverlayView(activity)).start();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
