package vpn.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A base class containing some repeated code for dialogs.
 */
abstract class BaseDialog {

    /**
     * The context that displays the dialog.
     */
    protected Context context;

    /**
     * The actual dialog instance.
     */
    protected AlertDialog dialog;

    /**
     * Calls the abstract layout and bind methods before any subclass constructor body runs.
     * Subclass fields set in a constructor are still unset inside bindViews.
     */
    public BaseDialog(Context context) {
        this.context = context;
        this.dialog = new AlertDialog.Builder(context)
                .setView(createContentView())
                .setOnDismissListener(new DismissListener(this))
                .create();
    }

    private View createContentView() {
        // No parent, because the AlertDialog hosts the view.
        View view = LayoutInflater.from(context).inflate(getLayoutResId(), null, false);
        bindViews(view);
        return view;
    }

    /**
     * Invoked to get the layout of the dialog.
     *
     * @return a layout in resource id format
     */
    protected abstract int getLayoutResId();

    /**
     * Invoked after inflating the layout of the dialog.
     * Use this to find views and bind them accordingly.
     *
     * @param view the dialog's root view
     */
    protected abstract void bindViews(View view);

    /**
     * Invoked when the dialog is dismissed.
     *
     * @param dialog the dismissed dialog
     */
    protected void onDismissed(DialogInterface dialog) {

    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Only dismisses a showing dialog, so repeated calls are harmless.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void disableCancelOnTouchOutside() {
        if (dialog != null) dialog.setCanceledOnTouchOutside(false);
    }
}
