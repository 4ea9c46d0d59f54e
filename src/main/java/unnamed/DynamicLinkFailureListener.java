package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import vpn.client.activity.MainActivity;

/**
 * Logs a dynamic link that could not be read; MainActivity carries on without it.
 */
public final class DynamicLinkFailureListener implements OnFailureListener {

    final MainActivity activity;

    public DynamicLinkFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // The failure is only logged. Nothing is retried, and the activity runs as if opened
        // without a link.
        Log.w("MainActivity===", "getDynamicLink:onFailure", e);
    }
}
