package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.activity.DisconnectedReportActivity;
import vpn.client.activity.DisconnectedReportActivity_ViewBinding;

/**
 * Debounced click on DisconnectedReportActivity's Wechat share button.
 */
public class ReportShareWechatClickListener extends DebouncingOnClickListener {
    final DisconnectedReportActivity_ViewBinding binding;
    final DisconnectedReportActivity activity;

    public ReportShareWechatClickListener(DisconnectedReportActivity_ViewBinding binding, DisconnectedReportActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The debouncing base drops a quick second tap, so one double tap opens a single Wechat share.
     */
    @Override
    public void doClick(View view) {
        activity.onIvShareWechatClicked();
    }
}
