/*
 * Back-key handler for the non-cancelable exit dialog that dismisses the dialog and finishes the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExitKeyListener implements DialogInterface.OnKeyListener {
    ExitKeyListener(Activity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN keeps one press from firing twice; true consumes the event,
        // and other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
            activity.finish();
            return true;
        }
        return false;
    }

    final Activity activity;
}
