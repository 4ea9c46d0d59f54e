/*
 * Starts the shimmer on the layout's first pre-draw, after layout has run, removing itself first
 * so it fires only once; returning true lets that frame draw.
 */
package unnamed;

import android.view.ViewTreeObserver;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ShimmerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ShimmerLayout shimmerLayout;

    public ShimmerPreDrawListener(ShimmerLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public boolean onPreDraw() {
        shimmerLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        shimmerLayout.startShimmerAnimation();
        return true;
    }
}
