/*
 * Singleton that holds a device id and a session id. It sends a reboot broadcast scoped to the
 * app's package name only when both values equal the text "null".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class RebootBroadcaster {
    private static RebootBroadcaster instance = new RebootBroadcaster();
    private String deviceId;
    private String sessionId;

    public static RebootBroadcaster getInstance() {
        return instance;
    }

    private RebootBroadcaster() {
    }

    public void setDeviceId(String deviceId, Context context) {
        this.deviceId = deviceId;
    }

    /**
     * Only this setter runs the check, so setDeviceId must be called first for its value to count.
     */
    public void setSessionId(String sessionId, Context context) {
        this.sessionId = sessionId;
        sendRebootBroadcast(context);
    }

    private void sendRebootBroadcast(Context context) {
        if ("null".equals(this.deviceId) && "null".equals(this.sessionId)) {
            context.sendBroadcast(new Intent("{app_id}.ACTION_REBOOT".replace("{app_id}", context.getPackageName())));
        }
    }
}
