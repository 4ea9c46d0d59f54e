package vpn.client.task;

import android.content.Context;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

import unnamed.MessageCenter;
import unnamed.MessageTask;

public class AppMessageExecuteTask extends MessageTask {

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
        try {
            // Hands the "data" string of the payload to the message center; any failure, including
            // a missing key, is printed and swallowed.
            MessageCenter.getInstance(context).receiveMessages(context,
                    messagePayload.getData().getString("data")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
