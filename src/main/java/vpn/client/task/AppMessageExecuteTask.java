/*
 * A messaging task that runs on the service side and passes the payload's "data" string to
 * MessageCenter for the stored context.
 */
package vpn.client.task;

import android.content.Context;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

import io.reactivex.android.messaging.task.Task;

import unnamed.MessageCenter;

public class AppMessageExecuteTask extends Task {

    private final String TAG = "AppMessageExecuteTask";

    private Context context;

    public AppMessageExecuteTask(Context context, MessagePayload messagePayload) {
        super(context, messagePayload);
        this.context = context;
    }

    @Override
    public boolean runOnService() {
        return true;
    }

    @Override
    public void execute() {
        // The payload bundle is read and handed over inside one try, so any exception from reading
        // it or receiving it is printed and dropped, and the task ends without rethrowing.
        try {
            MessageCenter.getInstance(context).receiveMessages(context,
                    messagePayload.getData().getString("data")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
