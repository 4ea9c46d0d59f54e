/*
 * Binds the views of a SpeedCheckResultActivity and releases them again. The constructor looks up
 * each id in the given source view and assigns it to the matching activity field. unbind nulls
 * those fields once and refuses a second call. findRequiredViewAsType fails when an id is absent
 * or the view has another type, so the layout must already be inflated into source when the
 * constructor runs.
 */
package vpn.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vpn.client.R;

public class SpeedCheckResultActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fields. It becomes null once unbinding is done, which marks
     * this binder as spent.
     */
    private SpeedCheckResultActivity target;

    public SpeedCheckResultActivity_ViewBinding(SpeedCheckResultActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the error raised when the view is missing
        // or mistyped.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar'", Toolbar.class);
        target.tvResultPingValue = Utils.findRequiredViewAsType(source, R.id.tv_result_ping_value, "field 'tvResultPingValue'", TextView.class);
        target.tvResultDownloadValue = Utils.findRequiredViewAsType(source, R.id.tv_result_download_value, "field 'tvResultDownloadValue'", TextView.class);
        target.tvResultUploadValue = Utils.findRequiredViewAsType(source, R.id.tv_result_upload_value, "field 'tvResultUploadValue'", TextView.class);
        target.tvDataEncrytion = Utils.findRequiredViewAsType(source, R.id.tv_data_encrytion, "field 'tvDataEncrytion'", TextView.class);
        target.tvStatusVpnConnect = Utils.findRequiredViewAsType(source, R.id.tv_status_vpn_connect, "field 'tvStatusVpnConnect'", TextView.class);
        target.tvIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'tvIpAddress'", TextView.class);
        target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvSecurityLevel = Utils.findRequiredViewAsType(source, R.id.tv_security_level, "field 'tvSecurityLevel'", TextView.class);
        target.layoutConnect = Utils.findRequiredViewAsType(source, R.id.layout_connect, "field 'layoutConnect'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SpeedCheckResultActivity target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind hits the check above.
        this.target = null;

        // Dropping each view reference stops the activity from keeping the old view hierarchy
        // alive.
        target.toolbar = null;
        target.tvResultPingValue = null;
        target.tvResultDownloadValue = null;
        target.tvResultUploadValue = null;
        target.tvDataEncrytion = null;
        target.tvStatusVpnConnect = null;
        target.tvIpAddress = null;
        target.tvWifi = null;
        target.tvShare = null;
        target.tvSecurityLevel = null;
        target.layoutConnect = null;
    }
}
