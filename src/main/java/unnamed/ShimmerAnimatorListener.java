/*
 * On each animation frame, adds the animator's value to initialOffset and passes the sum to the
 * layout's static a method. It then invalidates only when the one-argument a, plus extraOffset, is
 * zero or more; for example, initialOffset -200 and a value of 50 pass -150.
 */
package unnamed;

import android.animation.ValueAnimator;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ShimmerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final int extraOffset;
    final ShimmerLayout layout;
    final int initialOffset;

    public ShimmerAnimatorListener(ShimmerLayout layout, int initialOffset, int extraOffset) {
        this.layout = layout;
        this.initialOffset = initialOffset;
        this.extraOffset = extraOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast to Integer means the animator must produce Integer values, as
        // ValueAnimator.ofInt does.
        ShimmerLayout.a(layout,this.initialOffset + ((Integer) animation.getAnimatedValue()).intValue());
        if (ShimmerLayout.a(layout) + extraOffset >= 0) {
            layout.invalidate();
        }
    }
}
