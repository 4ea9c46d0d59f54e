/*
 * A dialog with one button that opens the system date and time settings and then closes itself.
 */
package vpn.wallet;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public final class DateCheckDialog extends BaseDialog {

    DateCheckDialog(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.vwa_dialog_check_date;
    }

    @Override
    protected final void bindViews(View v) {
        v.findViewById(R.id.vwa_bt_check_date).setOnClickListener(this::onCheckDateClicked);
    }

    /**
     * If the date settings screen cannot be started, the exception is caught and the general
     * settings screen is opened instead; dismiss runs on both paths.
     */
    private void onCheckDateClicked(View view) {
        try {
            context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            e.printStackTrace();
        }
        dismiss();
    }

}
