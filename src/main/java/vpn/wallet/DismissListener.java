/*
 * Passes each dismissal of a BaseDialog's AlertDialog to that dialog's overridable onDismissed
 * hook; BaseDialog installs it when it builds the dialog.
 */
package vpn.wallet;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    final BaseDialog owner;

    DismissListener(BaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.onDismissed(dialog);
    }
}
