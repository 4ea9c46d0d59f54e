/*
 * Runnable that starts a star's animator with a fade listener attached, so it can be posted with a
 * delay.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

import net.valvinex.support.ui.rate.RatingBarLayout;

public class RatingBarFadeRunnable implements Runnable {
    final RatingBarLayout layout;
    final ObjectAnimator animator;
    final ImageView view;

    public RatingBarFadeRunnable(RatingBarLayout layout, ObjectAnimator animator, ImageView view) {
        this.layout = layout;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public final void run() {
        // The listener is added before start so that it receives onAnimationStart.
        this.animator.addListener(new RatingBarFadeListener(this));
        this.animator.start();
    }
}
