package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * One sync request to the app's push backend: its type (0 version check, 1 push token, 2 enable),
 * its parameters and an optional delay. It goes out as a topic message on the app's own topic (the
 * package name, one of the identifiers AppConfigManager subscribes to).
 */
public class RequestDispatcher {

    private final Context context;
    private final JSONObject params = new JSONObject();
    private long delayMillis;

    /**
     * Keeps the application context, so a delayed send does not hold the calling activity.
     */
    private RequestDispatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RequestDispatcher with(Context context) {
        return new RequestDispatcher(context);
    }

    /**
     * Same as with; every call starts a fresh request with no parameters.
     */
    public static RequestDispatcher create(Context context) {
        return new RequestDispatcher(context);
    }

    public RequestDispatcher setType(int type) {
        return addParam("type", type);
    }

    /**
     * A failed put, such as a non-finite number, is printed and skipped, and the chain goes on.
     */
    public RequestDispatcher addParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public RequestDispatcher setDelay(long delay, TimeUnit unit) {
        this.delayMillis = unit.toMillis(delay);
        return this;
    }

    /**
     * Always posted to the main thread, even with no delay; params is read only when the post
     * runs.
     */
    public void send() {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> TopicMessenger.sendToTopic(context.getPackageName(), params), delayMillis);
    }
}
