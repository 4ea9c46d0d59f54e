package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs why the exit ad did not load; with none loaded, no exit dialog shows.
 */
final class ExitAdListener extends AdListener {

    final Context context;

    ExitAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is one of AdRequest's ERROR_CODE_ values, e.g. 3 when no ad was filled.
        Log.i(ExitAdHelper.TAG, "onAdFailedToLoad: " + errorCode);
    }
}
