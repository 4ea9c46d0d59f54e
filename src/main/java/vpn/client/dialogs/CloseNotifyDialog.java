/*
 * Shows a small dialog-style activity about closing the notification widget. Confirming saves the
 * widget as off and stops NotificationWidgetService; cancelling only closes the dialog.
 */
package vpn.client.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.AppPrefs;
import androidx.appcompat.app.AppCompatActivity;

import vpn.client.R;
import vpn.client.notification.NotificationWidgetService;

public class CloseNotifyDialog extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 = Window.FEATURE_NO_TITLE
        supportRequestWindowFeature(1);
        setContentView(R.layout.dialog_close_wod);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the window spans the screen
        // width but is only as tall as its content.
        getWindow().setLayout(-1, -2);
        // Must follow setContentView so the binding can find tvOk and tvCancel in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvOk, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                return;
            case R.id.tvOk:
                // Saving the preference as well as stopping the service keeps the choice stored;
                // stopping alone would not record it.
                AppPrefs.getInstance(this).setShowNotificationWidget(false);
                stopService(new Intent(getApplicationContext(), NotificationWidgetService.class));
                finish();
                return;
            default:
                return;
        }
    }
}
