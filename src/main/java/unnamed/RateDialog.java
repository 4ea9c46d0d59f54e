/*
 * Non-cancelable rating prompt shown over an activity. Rate logs an event, schedules the rate
 * guide, opens the store page, records the app as rated, and always dismisses. Later logs an
 * event, dismisses, and also finishes the activity when it is MainActivity and showExit was set.
 * Showing is logged too, and onDialogDismissed forwards to the RateDialogListener when one is set.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import vpn.client.activity.MainActivity;
import unnamed.AppPrefs;

public class RateDialog extends DialogHelper {

    private final String className = RateDialog.class.getName();
    private boolean showExit;
    private RateDialogListener listener;
    Activity activity;
    private AppPrefs walletHelper;

    public RateDialog(Activity activity, boolean showExit) {
        super(activity);
        this.activity = activity;
        this.showExit = showExit;
        this.initHelper();
    }

    private void initHelper()
    {
        // The prefs singleton is fetched once here and later used to mark the app rated.
        this.walletHelper = AppPrefs.getInstance(getContext());
    }

    @Override
    protected View createDialogView() {
        View dlgView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_rate, null, false);
        dlgView.findViewById(R.id.button_rate).setOnClickListener(view -> this.onRateClick(view));
        dlgView.findViewById(R.id.tv_rate_later).setOnClickListener(view -> this.onCancelClick(view));

        return dlgView;
    }

    private void onRateClick(View view) {
        try {
            Analytics.getInstance().logEvent("rating_dlg_perform_rate");

            // Shows the rate guide over the store 1.5 s after it opens.
            AdPacer.show(getContext(), 1500L);

            AppUtils.openStore(getContext(), getContext().getPackageName());

            // Marked rated only when opening the store did not throw, since an exception skips
            // this step.
            walletHelper.markAppRated();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // finally closes the dialog even when logging or opening the store fails.
            this.dismiss();
        }
    }


    private void onCancelClick(View view) {
        Analytics.getInstance().logEvent("rating_dlg_perform_cancel");
        dismiss();
        if (this.activity instanceof MainActivity)
        {
            if(this.showExit)
                this.activity.finish();
        }
    }

    @Override
    public void show() {
        super.show();
        Analytics.getInstance().logEvent("rating_dlg_perform_show");
    }

    @Override
    public void onDialogDismissed() {
        notifyListener();
    }

    private void notifyListener() {
        if (null == this.listener) {
            return;
        }

        this.listener.onDismiss();
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

}
