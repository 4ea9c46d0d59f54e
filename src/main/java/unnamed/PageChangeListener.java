package unnamed;

/**
 * A basic interface to observe the page changes
 *
 */
public interface PageChangeListener {

    /**
     * The state changes event of the page.
     */
    void onPageScrollStateChanged(int state);

    /**
     * Invoked when the current page is scrolled.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Invoked when a new page becomes selected.
     */
    void onPageSelected(int position);
}
