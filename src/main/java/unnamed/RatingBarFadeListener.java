/*
 * Animator listener for one star: at animation start it may restart the layout's resume effect,
 * then makes the star visible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import net.valvinex.support.ui.rate.RatingBarLayout;

class RatingBarFadeListener extends AnimatorListenerAdapter {
    final RatingBarFadeRunnable holder;

    RatingBarFadeListener(RatingBarFadeRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The resume animation is triggered only when the animated view is the layout's first
        // normal star, so it runs once per sequence and not once per star.
        if (this.holder.view == RatingBarLayout.getFirstNormalStar(this.holder.layout)) {
            RatingBarLayout.runResumeAnimation(this.holder.layout);
        }
        // The star is made visible as its animation starts, so it never shows before the animation
        // begins.
        this.holder.view.setVisibility(View.VISIBLE);
    }
}
