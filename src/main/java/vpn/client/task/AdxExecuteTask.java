package vpn.client.task;

import android.content.Context;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

import unnamed.MessageTask;

/**
 * Task whose execute body is empty; it only reports that it runs on the service side.
 */
public class AdxExecuteTask extends MessageTask {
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
