/*
 * Handles a tap on the message dialog's call-to-action button. If an ActionHandler is registered,
 * it reports MSC_DIALOG_BUTTON_CLICK through its onDismiss. It then closes the dialog and opens
 * the message's link.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class MessageDialogClickListener implements View.OnClickListener {

    final MessageDialog dialog;
    final Context context;
    final CenterMessage message;


    MessageDialogClickListener(MessageDialog dialog, Context context, CenterMessage message) {
        this.dialog = dialog;
        this.context = context;
        this.message = message;
    }


    @Override
    public final void onClick(View v) {
        ActionHandler listener = MessageCenter.getInstance(context).getListener();

        if (listener != null) {
            listener.onDismiss("MSC_DIALOG_BUTTON_CLICK");
        }

        dialog.dismiss();
        MessageActions.openMessageLink(context, message);
    }

}
