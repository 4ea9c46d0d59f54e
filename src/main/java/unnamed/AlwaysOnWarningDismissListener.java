/*
 * Button handler for the always-on warning dialog: a click closes the dialog that the owning
 * VpnManager keeps in alwaysOnWarningDialog.
 */
package unnamed;

import android.content.DialogInterface;

class AlwaysOnWarningDismissListener implements DialogInterface.OnClickListener {
    final VpnManager owner;

    AlwaysOnWarningDismissListener(VpnManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.alwaysOnWarningDialog.dismiss();
    }
}
