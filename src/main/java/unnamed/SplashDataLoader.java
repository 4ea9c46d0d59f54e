package unnamed;

import android.content.Context;

/**
 * Starts the splash's background loads when the device is online; offline there is nothing to
 * fetch.
 */
public class SplashDataLoader {

    private final SplashLoadCallback callback;

    public SplashDataLoader(SplashLoadCallback callback) {
        this.callback = callback;
    }

    public void load(Context context) {
        // Offline, onLoad is never called and no retry is scheduled here.
        if (AppUtils.isNetworkAvailable(context)) {
            callback.onLoad(context);
        }
    }
}
