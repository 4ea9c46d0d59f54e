/*
 * Shows a title-less, full-width dialog that asks whether to stop the notification widget.
 * Choosing stop turns the widget preference off, stops NotificationWidgetService and closes the
 * dialog, while cancel only closes it. Clicks reach onViewClicked through the listeners that
 * ButterKnife.bind attaches.
 */
package vpn.client.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.AppPrefs;

import vpn.client.R;
import vpn.client.notification.NotificationWidgetService;

public class DialogCloseNotify extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been set.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_close_notify);
        // This runs after the layout is set, so the dialog window fills the screen width and is
        // only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_stop_flag, R.id.tv_cancel_flag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_stop_flag:
                // The preference is switched off as well as the service being stopped, so the
                // choice outlasts this one stop.
                AppPrefs.getInstance(this).setShowNotificationWidget(false);
                this.stopService(new Intent(getApplicationContext(), NotificationWidgetService.class));
                finish();
                break;
            case R.id.tv_cancel_flag:
                finish();
                break;
        }
    }
}
