/*
 * Shows the result of a finished speed test. onCreate reads the singletons, the preferred unit and
 * whether either VPN check reports a connection. It then passes the SpeedTest parcelable found
 * under "extras_speed_test" to showResult. showResult fills every bound status row from that
 * single flag and formats the ping, download and upload values. Because showResult reads fields
 * that onCreate sets just before calling it, those assignments must stay ahead of the call. The
 * view fields are assigned by SpeedCheckResultActivity_ViewBinding's constructor.
 */
package vpn.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.Locale;

import androidx.appcompat.app.ActionBar;
import unnamed.AppPrefs;
import unnamed.AdConfig;
import unnamed.VpnManager;
import unnamed.VpnController;
import unnamed.SpeedCheckResultClickListener;
import unnamed.BaseActivity2;
import unnamed.AppUtils;

import vpn.client.R;
import vpn.client.model.SpeedTest;

public class SpeedCheckResultActivity extends BaseActivity2 {
    private final String tag = "SpeedCheckResultActivit";
    @BindView(R.id.toolbar_layout)
    Toolbar toolbar;
    @BindView(R.id.tv_result_ping_value)
    TextView tvResultPingValue;
    @BindView(R.id.tv_result_download_value)
    TextView tvResultDownloadValue;
    @BindView(R.id.tv_result_upload_value)
    TextView tvResultUploadValue;
    @BindView(R.id.tv_data_encrytion)
    TextView tvDataEncrytion;
    @BindView(R.id.tv_status_vpn_connect)
    TextView tvStatusVpnConnect;
    @BindView(R.id.tv_ip_address)
    TextView tvIpAddress;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_security_level)
    TextView tvSecurityLevel;
    @BindView(R.id.layout_connect)
    ViewGroup layoutConnect;
    /**
     * Holds the AdConfig singleton, despite the field name.
     */
    private AdConfig vpnManager;
    /**
     * True only when both VpnManager.isVpnConnected() and the VpnController instance report no
     * connection. It picks the text and color of every status row and whether the connect layout
     * shows.
     */
    private boolean showUnprotected = false;
    private AppPrefs appSettings;
    /**
     * Unit name from AppPrefs.getUnit(). It serves as both the conversion target for download and
     * upload and the suffix printed after them.
     */
    private String currency;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_speed_check_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpnManager = AdConfig.getInstance();
        appSettings = AppPrefs.getInstance(this);
        // Must be read before showResult runs, since the speed conversion depends on it.
        currency = appSettings.getUnit();
        setupTitleAndUpButton();
        // A connection reported by either source is enough to count as protected.
        if (!VpnManager.isVpnConnected() && !VpnController.getInstance(this).isConnected()) {
            showUnprotected = true;
        }
        Intent intent = getIntent();
        // With no extras, or no parcelable under the key, showResult never runs and the views keep
        // their layout defaults.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            SpeedTest data = extras.getParcelable("extras_speed_test");
            if (data == null) {
                return;
            }
            showResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupTitleAndUpButton() {
        // titleView is inherited from the base class; the title is a fixed literal.
        titleView.setText("Result Test");
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showResult(SpeedTest speedTest) {
        String sPing = speedTest.getPing();
        String sDownload = speedTest.getDownload();
        String sUpload = speedTest.getUpload();
        // Every status row below switches on the same flag, so all texts and colors agree.
        tvSecurityLevel.setText(getString(showUnprotected ? R.string.no_protection : R.string.unencrypted_with));
        tvStatusVpnConnect.setText(getString(showUnprotected ? R.string.connect_vpn : R.string.vpn_is_enable));
        tvDataEncrytion.setText(showUnprotected ? "None" : "End-to-end");
        tvIpAddress.setText(getString(showUnprotected ? R.string.ip_1 : R.string.ip_2));
        tvWifi.setText(getString(showUnprotected ? R.string.unsecure_network : R.string.secure_network));
        tvShare.setText(showUnprotected ? "10+" : "10+ (Protected)");
        tvSecurityLevel.setTextColor(showUnprotected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_alpha_70));
        tvStatusVpnConnect.setTextColor(showUnprotected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_alpha_70));
        tvDataEncrytion.setTextColor(showUnprotected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_alpha_70));
        tvIpAddress.setTextColor(showUnprotected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_alpha_70));
        tvWifi.setTextColor(showUnprotected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_alpha_70));
        tvShare.setTextColor(showUnprotected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_alpha_70));
        // The connect row appears only when unprotected. The listener is attached either way, but
        // a GONE view receives no clicks.
        layoutConnect.setVisibility(showUnprotected ? View.VISIBLE : View.GONE);
        layoutConnect.setOnClickListener(new SpeedCheckResultClickListener(this));
        // Ping is shown as received, with "ms", through an HTML-formatted string resource. A null
        // or empty value leaves the view untouched.
        if (!TextUtils.isEmpty(sPing)) {
            tvResultPingValue.setText(Html.fromHtml(getString(R.string.speed_check_result, sPing, "ms")));
        }
        if (!TextUtils.isEmpty(sDownload)) {
            // The value must parse as a float, otherwise Float.parseFloat throws out of onCreate.
            // Example: "12.3456" goes through AppUtils.convertToUnit; a converted 12.3456 formats
            // as "12.35", always with a dot because Locale.ROOT is used.
            float fDownload = Float.parseFloat(sDownload);
            String sNewDownload = String.format(Locale.ROOT, "%.2f", AppUtils.convertToUnit(fDownload, currency));
            tvResultDownloadValue.setText(Html.fromHtml(getString(R.string.speed_check_result_download, sNewDownload, currency)));
        }
        if (!TextUtils.isEmpty(sUpload)) {
            // Same parse, conversion and two-decimal formatting as download, into the upload row.
            float fUpload = Float.parseFloat(sUpload);
            String sNewUpload = String.format(Locale.ROOT, "%.2f", AppUtils.convertToUnit(fUpload, currency));
            tvResultUploadValue.setText(Html.fromHtml(getString(R.string.speed_check_result_upload, sNewUpload, currency)));
        }
    }
}
