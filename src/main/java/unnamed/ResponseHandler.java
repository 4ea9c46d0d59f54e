/*
 * Handles the reply to the campaign request. Network errors and blank or "[]" bodies become
 * AdErrors for the loader's listener. Any other body is saved as the placement's cache, the
 * current dispatcher is reset and asked for an ad, and that ad is delivered, or an error when none
 * is found.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

final class ResponseHandler implements StringRequestListener {
    final HouseAdLoader loader;

    ResponseHandler(HouseAdLoader houseAdLoader) {
        loader = houseAdLoader;
    }

    @Override
    public final void onError(ANError aNError) {
        Log.i("", "onError: ");
        // Passes the library's error detail and code through unchanged.
        loader.getListener().onAdError(new AdError(aNError.getErrorDetail(), aNError.getErrorCode()));
    }

    @Override
    public final void onResponse(String response) {
        // isEmpty covers null and "", and trim catches whitespace-only bodies, both reported with
        // code 2.
        if (TextUtils.isEmpty(response) || response.trim().isEmpty()) {
            loader.getListener().onAdError(new AdError("Response is blank!", 2));
            return;
        }

        // Only the exact text "[]" matches here, so spaced forms such as "[ ]" go on to the cache.
        if (response.equals("[]")) {
            loader.getListener().onAdError(new AdError("Response is Ads empty", 0));
            return;
        }

        // The body must be saved first, because getAd reads the ads back from this cache.
        loader.adCache.saveCacheData(loader.placementName, response);
        // Resets the rotation, so the new list is served from its first ad.
        loader.currentDispatcher.load();

        // Can still be null when the dispatcher finds no ad to serve, which is then reported as an
        // error with code 0.
        AdInfo ad = loader.currentDispatcher.getAd();
        if (ad != null) {
            loader.loading = true;
            loader.getListener().onAdLoaded(ad);
        } else {
            loader.getListener().onAdError(new AdError("Ads empty", 0));
        }
    }
}
