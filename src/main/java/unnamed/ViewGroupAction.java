package unnamed;

import android.view.ViewGroup;

/**
 * Fills a container of the message centre screen, e.g. with an ad.
 */
public interface ViewGroupAction {
    /**
     * Called with the container to fill; what goes in is up to the implementation.
     */
    void accept(ViewGroup container);
}
