/*
 * Shows an ads-loading dialog whose cancel button calls the DismissCallback and then closes the
 * dialog.
 */
package vpn.wallet;

import android.content.Context;
import android.view.View;

public class RewardLoadingDialog extends BaseDialog {
    DismissCallback callback;

    public RewardLoadingDialog(Context context, DismissCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vwa_dialog_loading_ads;
    }

    @Override
    protected void bindViews(View view) {
        view.findViewById(R.id.bt_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback runs while the dialog is still showing; dismiss comes after
                        // it.
                        callback.onCancel();
                        dismiss();
                    }
                });
    }
}
