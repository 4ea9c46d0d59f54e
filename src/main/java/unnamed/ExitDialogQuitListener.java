/*
 * Quit click handler for the exit dialog that cancels the dialog first and then finishes the
 * activity, so the app leaves straight from the ad screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class ExitDialogQuitListener implements View.OnClickListener {
    ExitDialogQuitListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public void onClick(View v) {
        this.dialog.cancel();
        this.activity.finish();
    }

    final Dialog dialog;

    final Activity activity;
}
