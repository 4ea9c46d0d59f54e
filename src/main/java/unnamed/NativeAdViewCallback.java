package unnamed;

import android.app.Activity;

/**
 * The native ad view listener of the screens that hand it their Activity.
 */
public class NativeAdViewCallback extends NativeAdViewListenerImpl {

    /**
     * Passing the Activity lets the listener skip showing the view on a closing screen.
     */
    public NativeAdViewCallback(Activity activity) {
        super(activity);
    }
}
