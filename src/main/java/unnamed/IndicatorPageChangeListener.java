/*
 * Keeps the carousel's page index, auto-scroll timer and dot indicators in step with the selected
 * page. Scroll progress and scroll state changes are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.alvitia.interstitial.CpInterstitialActivity;

public final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

    final CpInterstitialActivity activity;
    final int pageCount;
    final LinearLayout indicatorLayout;

    public IndicatorPageChangeListener(CpInterstitialActivity cpInterstitialActivity, int pageCount,
                                       LinearLayout linearLayout) {
        this.activity = cpInterstitialActivity;
        this.pageCount = pageCount;
        this.indicatorLayout = linearLayout;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        CpInterstitialActivity.setPageIndex(this.activity, position);
        // Cancelling before reposting means a manual swipe restarts the 3.5-second wait instead of
        // adding a second pending slide.
        CpInterstitialActivity.getHandler(this.activity)
                .removeCallbacks(CpInterstitialActivity.getSlideTask(this.activity));
        CpInterstitialActivity.getHandler(this.activity)
                .postDelayed(CpInterstitialActivity.getSlideTask(this.activity), 3500);
        int childCount = this.pageCount;

        // Marks only the dot at the selected index. The indicator layout needs at least pageCount
        // children, since getChildAt returns null past the end.
        for (int i = 0; i < childCount; ++i) {
            View child = this.indicatorLayout.getChildAt(i);
            child.setSelected(position == i);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
