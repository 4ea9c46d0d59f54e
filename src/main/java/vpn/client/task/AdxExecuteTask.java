/*
 * A messaging task that reports it should run on the service side, and whose execute step does
 * nothing when the task is dispatched.
 */
package vpn.client.task;

import android.content.Context;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

import io.reactivex.android.messaging.task.Task;

public class AdxExecuteTask extends Task {
    public AdxExecuteTask(Context context, MessagePayload messagePayload) {
        super(context, messagePayload);
    }

    @Override
    public boolean runOnService() {
        return true;
    }

    @Override
    public void execute() {
    }
}
