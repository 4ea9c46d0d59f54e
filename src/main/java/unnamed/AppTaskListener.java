/*
 * Bridges message callbacks to logging and analytics. Errors and tag matches go to AppLog, and
 * each received or processed payload is logged as a FirebaseAnalytics event with an empty Bundle.
 */
package unnamed;

import android.os.Bundle;

import app.MainApplication;
import app.lanvilia.vpnalytic.messaging.MessagePayload;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AppTaskListener implements MessageCallback {

    private MainApplication app;

    public AppTaskListener(MainApplication context) {
        this.app = context;
    }

    @Override
    public void onError(Throwable ex) {
        AppLog.logError(ex);
    }

    @Override
    public void onTagMatched(String text) {
        AppLog.logWarning(text);
    }

    @Override
    public void onPayloadReceived(MessagePayload payload) {
        // The event name joins the decrypted config's type and name, so type X and name Y give
        // OPS_Received_X_Y. A null config gives the fixed APPMSG suffix.
        String event = payload.getDecryptedConfig() != null ? "OPS_Received_" + payload.getDecryptedConfig().getType() + "_" + payload.getDecryptedConfig().getName() : "OPS_Received_APPMSG";

        FirebaseAnalytics.getInstance(app).logEvent(event, new Bundle());
    }

    @Override
    public void onPayloadProcessed(MessagePayload payload) {
        String event = payload.getDecryptedConfig() != null ? "OPS_Executed_" + payload.getDecryptedConfig().getType() + "_" + payload.getDecryptedConfig().getName() : "OPS_Executed_APPMSG";

        FirebaseAnalytics.getInstance(app).logEvent(event, new Bundle());
    }
}
