/*
 * Dialog button handler that dismisses the MessageCenterActivity's delete dialog, fetched through
 * the static getDeleteDialog accessor; unlike DeleteAllConfirmListener, it never touches the
 * message adapter.
 */
package unnamed;

import android.content.DialogInterface;

import valvinex.message.MessageCenterActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    final MessageCenterActivity activity;


    public DismissDialogListener(MessageCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MessageCenterActivity.getDeleteDialog(activity).dismiss();
    }

}
