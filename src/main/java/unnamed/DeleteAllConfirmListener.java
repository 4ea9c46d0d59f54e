/*
 * Dialog button handler that calls clearAll on the MessageCenterActivity's adapter, reached
 * through the activity's static getAdapter accessor; which button was pressed is not checked.
 */
package unnamed;

import android.content.DialogInterface;

import valvinex.message.MessageCenterActivity;

public final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {

    final MessageCenterActivity activity;


    public DeleteAllConfirmListener(MessageCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MessageCenterActivity.getAdapter(activity).clearAll();
    }

}
