/*
 * Runnable that advances the activity's image carousel one page, wrapping from the last page to
 * the first. It reposts itself every 3.5 seconds on the activity's handler.
 */
package unnamed;

import app.alvitia.interstitial.CpInterstitialActivity;

public final class CarouselAutoScroll implements Runnable {

    final CpInterstitialActivity activity;

    private CarouselAutoScroll(CpInterstitialActivity cpInterstitialActivity) {
        this.activity = cpInterstitialActivity;
    }

    public CarouselAutoScroll(CpInterstitialActivity cpInterstitialActivity, byte b) {
        this(cpInterstitialActivity);
    }

    @Override
    public final void run() {
        // With 3 pages, index 2 becomes (2+1)%3 = 0. The page count must be above zero, or the
        // modulo throws ArithmeticException.
        CpInterstitialActivity.setPageIndex(
                this.activity,
                (CpInterstitialActivity.getPageIndex(this.activity)
                        + 1)
                        % CpInterstitialActivity.getPageCount(this.activity)
        );
        CpInterstitialActivity.getViewPager(this.activity)
                .setCurrentItem(
                        CpInterstitialActivity.getPageIndex(this.activity),
                        true
                );
        // Without this repost the carousel would advance only once.
        CpInterstitialActivity.getHandler(this.activity)
                .postDelayed(
                        this,
                        3500
                );
    }
}
