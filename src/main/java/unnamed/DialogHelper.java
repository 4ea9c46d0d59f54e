package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Base of the app's prompt dialogs: the subclass gives the content view and whether the dialog can
 * be cancelled, and hears when it is dismissed. The dialog is built on the first show.
 */
public abstract class DialogHelper {

    private final Context context;
    private AlertDialog dialog;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract View createDialogView();

    protected abstract boolean isCancelable();

    public abstract void onDialogDismissed();

    public void show() {
        // A dialog whose screen is gone (a fragment's activity after it was left) is not shown.
        if (context == null) {
            return;
        }
        // The dialog is built once: createDialogView and isCancelable are read on the first show
        // only, and later shows reuse that dialog.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setView(createDialogView())
                    .setCancelable(isCancelable())
                    .setOnDismissListener(d -> onDialogDismissed())
                    .create();
        }
        dialog.show();
    }

    public void dismiss() {
        // Calling this before a show, or while the dialog is hidden, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
