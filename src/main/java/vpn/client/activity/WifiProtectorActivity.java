/*
 * Reports the current Wi-Fi network's name, IP address and link speed and labels it safe or
 * unsafe, then offers a button that opens SelectLocationActivity with auto-connect and closes this
 * screen. The verdict is computed once in onCreate: the network is unsafe when its name is missing
 * or unknown, or when neither VpnManager nor VpnController reports a connection. The icon, texts,
 * colour and button background all follow that single flag.
 */
package vpn.client.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import unnamed.VpnController;
import unnamed.VpnManager;
import androidx.appcompat.app.ActionBar;
import unnamed.BaseToolbarActivity;
import unnamed.Analytics;

public class WifiProtectorActivity extends BaseToolbarActivity {

    @BindView(R2.id.tv_name_value)
    TextView      tvNameValue;
    @BindView(R2.id.tv_ip_value)
    TextView      tvIpValue;
    @BindView(R2.id.tv_link_speed_value)
    TextView      tvLinkSpeedValue;
    @BindView(R2.id.iv_wifi)
    ImageView     ivWifi;
    @BindView(R2.id.tv_wifi_state_title)
    TextView      tvWifiStateTitle;
    @BindView(R2.id.tv_wifi_state_detail)
    TextView      tvWifiStateDetail;
    @BindView(R2.id.btn_wifi_state_action)
    TextView      btnWifiStateAction;
    @BindView(R2.id.btn_wifi_state_container)
    FrameLayout   btnWifiStateContainer;

    /**
     * Only ever set to true, and only in onCreate, before the views are styled from it.
     */
    private boolean isUnsafe = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_protector;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView.setText(R.string.wifi_protector_title);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiName = getWifiName(wifiInfo);

        // An empty, null or platform 'unknown' SSID is shown as "N/A" and marks the network
        // unsafe.
        if (TextUtils.isEmpty(wifiName) || WifiManager.UNKNOWN_SSID.equals(wifiName)) {
            wifiName = "N/A";
            isUnsafe = true;
        }

        // A connection reported by either source counts as protected.
        boolean isVPNConnected = VpnManager.isVpnConnected()
                || VpnController.getInstance(getApplicationContext()).isConnected();

        if (!isVPNConnected) {
            isUnsafe = true;
        }

        final int wifiIcon = isUnsafe ? R.drawable.ic_wifi_unsafe : R.drawable.ic_wifi_safe;
        final int wifiState = isUnsafe ? R.string.wifi_unsafe_detail : R.string.wifi_safe_detail;
        final int protectAction = isUnsafe ? R.string.wifi_unsafe_action : R.string.wifi_safe_action;

        ivWifi.setImageResource(wifiIcon);

        //dashboard
        tvNameValue.setText(wifiName);
        tvIpValue.setText(Formatter.formatIpAddress(wifiInfo.getIpAddress()));

        // WifiInfo reports link speed in Mbps, hence the fixed suffix: 72 becomes "72Mbps".
        String linkSpeedText = wifiInfo.getLinkSpeed() + "Mbps";
        tvLinkSpeedValue.setText(linkSpeedText);

        tvWifiStateTitle.setText(isUnsafe ? R.string.wifi_unsafe_title : R.string.wifi_safe_title);
        tvWifiStateTitle.setTextColor(isUnsafe ? getResources().getColor(R.color.wifi_unsafe) : getResources().getColor(R.color.wifi_safe));
        tvWifiStateDetail.setText(wifiState);
        btnWifiStateContainer.setBackgroundResource(isUnsafe ? R.drawable.bg_wifi_state_unsafe : R.drawable.bg_wifi_state_safe);

        btnWifiStateAction.setText(protectAction);
        btnWifiStateAction.setOnClickListener(view -> discoverMore(WifiProtectorActivity.this));
    }

    private String getWifiName(WifiInfo wifiInfo) {
        String wifiName = "";
        // An SSID wrapped in double quotes loses them, so "HomeNet" with quotes becomes HomeNet,
        // and an unquoted name passes through; if getSSID returns null, startsWith throws, the
        // exception is caught and null is returned, which the caller's isEmpty check turns into
        // "N/A".
        try {
            wifiName = wifiInfo.getSSID();
            if (wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
                wifiName = wifiName.substring(wifiName.indexOf("\"") + 1, wifiName.lastIndexOf("\""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifiName;
    }

    /**
     * Static entry point called by the action button's click lambda.
     */
    public static void discoverMore(WifiProtectorActivity activity) {
        activity.openLocationSelector();
    }

    private void openLocationSelector() {
        Analytics.getInstance().logEvent("CLICK_DISCOVER_MORE");
        // This screen finishes after starting the selector, so Back does not return to it.
        startActivity(new Intent(this, SelectLocationActivity.class).putExtra("auto_connect", true));
        finish();
    }
}
