package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * A primitive change listener to observe the adapter changes
 *
 */
public interface OnAdapterChangeListener {
    /**
     * Callback on the adapter change
     * @param oldAdapter The old adapter
     * @param newAdapter The new adapter
     */
    void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
