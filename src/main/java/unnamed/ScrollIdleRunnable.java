/*
 * Sets the pager's scroll state to idle and then calls populate, in that order.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public class ScrollIdleRunnable implements Runnable {

    final ViewPager pager;

    public ScrollIdleRunnable(ViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public void run() {
        // 0 is the idle scroll state
        pager.setScrollState(0);
        pager.populate();
    }
}
