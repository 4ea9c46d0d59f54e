/*
 * Assigns the eight required views of WifiProtectorActivity's layout to its fields; no click
 * listeners are set here, because the action button's listener is attached in the activity's
 * onCreate. unbind nulls each field and throws if the binding was already cleared, so it must be
 * called once.
 */
package vpn.client.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WifiProtectorActivity_ViewBinding implements Unbinder {

    private WifiProtectorActivity target;

    /**
     * Each lookup names the field in its message, so a missing id or a view of another type fails
     * at bind time with that field in the error rather than later in onCreate.
     */
    public WifiProtectorActivity_ViewBinding(WifiProtectorActivity target, View view) {
        this.target = target;
        target.tvNameValue = Utils
                .findRequiredViewAsType(view, R.id.tv_name_value, "field 'tvNameValue'", TextView.class);
        target.tvIpValue = Utils.findRequiredViewAsType(view, R.id.tv_ip_value, "field 'tvIpValue'",
                TextView.class);
        target.tvLinkSpeedValue = Utils
                .findRequiredViewAsType(view, R.id.tv_link_speed_value, "field 'tvLinkSpeedValue'", TextView.class);
        target.ivWifi = Utils.findRequiredViewAsType(view, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
        target.tvWifiStateTitle = Utils
                .findRequiredViewAsType(view, R.id.tv_wifi_state_title, "field 'tvWifiStateTitle'", TextView.class);
        target.tvWifiStateDetail = Utils
                .findRequiredViewAsType(view, R.id.tv_wifi_state_detail, "field 'tvWifiStateDetail'", TextView.class);
        target.btnWifiStateAction = Utils
                .findRequiredViewAsType(view, R.id.btn_wifi_state_action, "field 'btnWifiStateAction'", TextView.class);
        target.btnWifiStateContainer = Utils
                .findRequiredViewAsType(view, R.id.btn_wifi_state_container, "field 'btnWifiStateContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WifiProtectorActivity target = this.target;
        // target is the only state kept here, so its being null is what marks the binding as
        // already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvNameValue = null;
            target.tvIpValue = null;
            target.tvLinkSpeedValue = null;
            target.ivWifi = null;
            target.tvWifiStateTitle = null;
            target.tvWifiStateDetail = null;
            target.btnWifiStateAction = null;
            target.btnWifiStateContainer = null;
        }
    }
}
