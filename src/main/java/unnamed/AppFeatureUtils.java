package unnamed;

import android.content.Context;

/**
 * The main screen's gates for ads and its in-app review request. No in-app review service is
 * served here, so the review request is only remembered and shows nothing.
 */
public final class AppFeatureUtils {

    /**
     * Would set up the in-app review client, which is not served here.
     */
    public static void initialize(Context context) {
    }

    /**
     * True while the wallet's ad removal is active.
     */
    public static boolean isPremium() {
        return AppUtils.isAdFree();
    }

    public static boolean canShowAds(Context context) {
        // Ads need both conditions: no ad removal, and a network.
        return !isPremium() && AppUtils.isNetworkAvailable(context);
    }

    /**
     * Remembers that the review was asked for, so MainActivity does not ask again.
     */
    public static void requestReview(Context context) {
        // Only sets the flag; no review dialog appears.
        AppPrefs.getInstance(context).setHasRequestedApiReviews(true);
    }
}
