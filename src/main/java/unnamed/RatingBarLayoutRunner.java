/*
 * Runnable that asks a RatingBarLayout to show its initial stars when run.
 */
package unnamed;

import net.valvinex.support.ui.rate.RatingBarLayout;

public class RatingBarLayoutRunner implements Runnable {
    final RatingBarLayout layout;

    public RatingBarLayoutRunner(RatingBarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        RatingBarLayout.runShowInitialStars(layout);
    }
}
