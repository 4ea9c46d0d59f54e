package unnamed;

import android.content.Context;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

import io.reactivex.android.messaging.task.Task;

import java.util.concurrent.TimeUnit;

/**
 * A task the router runs only after a delay: matchesModel() is the amount and isNotExcluded() its
 * unit (seconds when null).
 */
public abstract class DelayedTask extends Task {
    public DelayedTask(Context context, MessagePayload messagePayload) {
        super(context, messagePayload);
    }

    /**
     * This is the delay's amount, read with the unit below: 5 and MINUTES wait five minutes.
     */
    public abstract int matchesModel();

    /**
     * Null falls back to seconds.
     */
    public abstract TimeUnit isNotExcluded();
}
