/*
 * Interstitial ad front end: loadAd fetches through a HouseAdLoader built on first use, and show
 * opens CpInterstitialActivity and listens for its local broadcasts. Each broadcast is matched to
 * this ad by the request id taken at construction, then mapped to a listener call. Close and error
 * end the session by unregistering the receiver. The loaded flag, shared with
 * InterstitialLoadCallback, stops load callbacks from repeating until loadAd or an impression
 * clears it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import app.alvitia.interstitial.CpInterstitialActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class InterstitialAd2 extends BaseAd<InterstitialAdListener, InterstitialAd2> {

    private BroadcastReceiver receiver;
    private final String tag = "InterstitialAd";
    /**
     * Clock time at construction identifies this ad's broadcasts. show passes it to the activity,
     * and sendLocalBroadcast stamps it on outgoing intents.
     */
    private long requestId = System.currentTimeMillis();

    public InterstitialAd2(Context context, String placement) {
        super(context, placement);
    }

    public static void sendLocalBroadcast(Context context, long requestId, Intent intent) {
        intent.putExtra("broadcast", requestId);
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .sendBroadcast(intent);
    }

    void handleBroadcast(Intent intent) {
        // Broadcasts for other ads are dropped here, including those of another InterstitialAd2
        // shown at the same time.
        if (!isSameRequest(intent)) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        BaseAdListener listener = this.options;
        if (listener == null) {
            return;
        }

        // An unknown action leaves mode at -1 and passes through both switches without a callback.
        int mode = -1;
        switch (action) {
            case "app.alvitia.LOAD":
                mode = 0;
                break;
            case "app.alvitia.IMPRESS":
                mode = 1;
                break;
            case "app.alvitia.CLICK":
                mode = 2;
                break;
            case "app.alvitia.CLOSE":
                mode = 3;
                break;
            case "app.alvitia.ERROR":
                mode = 4;
                break;
        }

        switch (mode) {
            case 0:
                // Reports a load only once until the next impression or loadAd resets the flag.
                if (!this.loaded) {
                    ((BaseAdListener<InterstitialAd2>) listener).onAdLoaded(this);
                    this.loaded = true;
                }
                break;
            case 1:
                ((BaseAdListener<InterstitialAd2>) listener).onAdImpression(this);
                // reset
                this.loaded = false;
                break;
            case 2:
                ((BaseAdListener<InterstitialAd2>) listener).onAdClicked(this);
                break;
            case 3:
                ((InterstitialAdListener) listener).onAdDismissed(this);
                this.unregisterReceiver();
                break;
            case 4:
                // Missing extras give a null message and code 5.
                String errorMessage = intent.getStringExtra("error_message");
                int errorKind = intent.getIntExtra("error_code", 5);
                ((BaseAdListener<InterstitialAd2>) listener).onError(this, new AdError(errorMessage, errorKind));
                this.unregisterReceiver();
                break;
        }
    }

    private boolean isSameRequest(Intent intent) {
        // A missing extra reads as -1, which does not match a clock-based id.
        long id = intent.getLongExtra("broadcast", -1);
        return this.requestId == id;
    }

    private static IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("app.alvitia.IMPRESS");
        filter.addAction("app.alvitia.CLICK");
        filter.addAction("app.alvitia.CLOSE");
        filter.addAction("app.alvitia.ERROR");

        return filter;
    }

    private void unregisterReceiver() {
        // Failures while unregistering are printed and swallowed, so close and error handling
        // finishes either way.
        try {
            if (this.getContext() != null && this.receiver != null) {
                LocalBroadcastManager.getInstance(this.getContext().getApplicationContext())
                        .unregisterReceiver(this.receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void load() {
        this.loader = HouseAdLoader.create(this.getContext())
                .setPlacement(this.placement)
                .setListener(new InterstitialLoadCallback(this));
    }

    /**
     * Resets the loaded state and starts loading, creating the loader first if needed.
     */
    public void loadAd() {
        this.loaded = false;
        if (this.loader == null) {
            load();
        }

        loader.loadAd();
    }

    public void show() {
        // A new receiver is registered on each call. Registration comes before startActivity so
        // that events the activity sends right after launch are caught.
        receiver = new InterstitialReceiver(this);
        LocalBroadcastManager.getInstance(this.getContext().getApplicationContext())
                .registerReceiver(receiver, createIntentFilter());
        Intent intent = new Intent(this.getContext(), CpInterstitialActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("placement", this.placement)
                .putExtra("broadcast", this.requestId);
        Log.i(tag, "show: " + this.placement);
        this.getContext().startActivity(intent);
    }

}
