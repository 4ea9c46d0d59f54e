/*
 * Shows the result after a Wi-Fi boost or speed test, chosen by the 'boost_wifi' and 'speed_test'
 * intent extras, with a native ad and a rating prompt that is hidden once the app is marked as
 * rated. Its two action items each check Wi-Fi and show a no-network dialog when it is off;
 * otherwise they start an OptimizeLauncher flow of type 3 (checkIp) or type 1 (wifiProtector) and
 * finish this activity. When the type 3 flow finishes, a new instance of this activity is started
 * with 'speed_test' set and reads the stored download speed; when the type 1 flow finishes,
 * WifiProtectorActivity opens.
 */
package vpn.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.template.TemplateStyle;

import unnamed.AppPrefs;
import unnamed.AdConfig;
import unnamed.OptimizeAdOptions;
import unnamed.OptimizeLauncher;
import unnamed.DataFormatter;
import androidx.appcompat.app.ActionBar;
import unnamed.AdPacer;
import unnamed.NativeAdListener;
import unnamed.TestDeviceList;
import unnamed.NativeAdViewCallback;
import unnamed.BaseToolbarActivity;
import unnamed.NoNetworkDialog;
import unnamed.Analytics;
import unnamed.ShareHelper;

public class WifiBoosterResultActivity extends BaseToolbarActivity {

    @BindView(R.id.layout_ad_container)
    MatrixNativeAdView nativeAdView;

    @BindView(R2.id.tv_percen)
    TextView                     tvPercent;
    @BindView(R2.id.tv_wifi_boosted)
    TextView                     tvWifiBoosted;
    @BindView(R2.id.layout_rate)
    ViewGroup layoutRate;
    /**
     * Used only by the log line in startWifiBoost.
     */
    private String TAG = WifiBoosterResultActivity.class.getName();

    private NoNetworkDialog connectionDialog;

    private AdConfig adConfig;

    @OnClick(R.id.item_check_ip)
    public void checkIp() {
        // The dialog is shown only while the activity is not finishing; if Wi-Fi is off and the
        // activity is already finishing, execution falls through to the speed test.
        if (!ShareHelper.isWifiConnected(this) && !isFinishing()) {
            connectionDialog.show();
            return;
        }
        // This screen closes right after the flow starts; the result comes back as a fresh
        // instance through launchSpeedTestResult.
        showSpeedTestAndFinish();
        finish();
    }

    @OnClick(R.id.item_wifi_protector)
    public void wifiProtector() {
        Analytics.getInstance().logEvent("CLICK_WIFI_PROTECT_RESULT");

        if (!ShareHelper.isWifiConnected(this) && !isFinishing()) {
            connectionDialog.show();
            return;
        }
        // startWifiBoost checks Wi-Fi again and shows a toast instead of the dialog if the
        // connection is gone by then.
        startWifiBoost();
        finish();
    }

    @OnClick(R2.id.btn_rate_now)
    public void rateNow() {
        AdPacer.show(this, 1500L);
        ShareHelper.openStore(this, getPackageName());
        // The app is marked rated as soon as the store is opened; onResume then hides the prompt
        // when the user returns.
        AppPrefs.getInstance(this).markAppRated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so returning from the store hides layoutRate without
        // recreating the screen.
        int visibility = AppPrefs.getInstance(this).isAppRated() ? View.GONE : View.VISIBLE;
        layoutRate.setVisibility(visibility);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_booster_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        adConfig = AdConfig.getInstance();

        titleView.setText(R.string.boost_result_title);
        titleView.setAllCaps(true);

        connectionDialog = new NoNetworkDialog(this);

        // 'boost_wifi' defaults to true, so an intent carrying only 'speed_test' = true (as
        // launchSpeedTestResult sends) runs both branches: the boost title is set first and then
        // replaced by the speed-test title.
        final boolean boostWifi = getIntent().getBooleanExtra("boost_wifi", true);
        final boolean speedTest = getIntent().getBooleanExtra("speed_test", false);

        if (boostWifi) {
            tvPercent.setVisibility(View.GONE);
            titleView.setText(R.string.boost_result_title);
        }

        if (speedTest) {
            float downloadSpeed = OptimizeLauncher.getSpeedTestResult().getDownloadSpeed();
            tvPercent.setVisibility(View.GONE);
            // The float is truncated before the check: 9.8 becomes 9 and shows "N/A", while 25.4
            // becomes 25 and is formatted by DataFormatter.
            long download = (long) downloadSpeed;
            String downloadSpeedText = (download < 10) ? "N/A" : DataFormatter.formatValue(download);
            tvWifiBoosted.setText(getString(R.string.boost_result_download, downloadSpeedText));
            titleView.setText(R.string.boost_result_speed_title);
        }

        loadNativeAd();
    }

    private void loadNativeAd() {
        try {
            // The placement name keys the unit-id lookups, and the '_live' suffix forms the switch
            // keys; loading stops early when the master switch is off.
            String placement = "nt_result_boost_wifi";
            String live = placement + "_live";
            if (!adConfig.isAdEnabled(live)) {
                return;
            }

           AdMobNativeOptions admobNative =
                    new AdMobNativeOptions.Builder().setEnabled(adConfig.isGadEnabled(live))
                            .setAdUnitId(adConfig.getGadValue(placement, "Y2EtYXBwLXB1Yi05ODEwMzQ5OTE2Mzg0MTkwLzYxNzA2MzE4ODk="))
                            .setDeviceList(TestDeviceList.getDeviceList())
                            .build();

            FANNativeOptions fbNative = new FANNativeOptions.Builder()
                    .setEnabled(adConfig.isFanEnabled(live))
                    .setAdUnitId(adConfig.getFanUnitId(placement, "MjY5NzM0NjM1MzYxNTU3NV8yNjk3MzUyNzAzNjE0OTQw"))
                    .build();

            // Unlike the speed-test builder, this one attaches the bound nativeAdView, a template
            // style and a listener.
            MatrixNativeAd.Builder builder = new MatrixNativeAd.Builder(this)
                    .setAdMobOptions(admobNative)
                    .setFANOptions(fbNative)
                    .setAdPriority(adConfig.getExtraString("p_nt_result_boost_wifi"))
                    .setAdPlacementName("result_boost_wifi")
                    .setAdView(nativeAdView, new NativeAdViewCallback(this))
                    .setTemplateStyle(TemplateStyle.INFEED_3_NEW)
                    .setListener(new NativeAdListener(this));
            // Any exception from building or loading is printed and ignored.
            builder.build().load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startWifiBoost() {
        if (getApplicationContext() == null) return;

        if (!ShareHelper.isWifiConnected(this)) {
            Toast.makeText(this, R.string.wifi_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Log.i(TAG, "openWifiBoostAction: ");
            // Started with type 1 and ads on; the finish callback receives the launcher's activity
            // and passes it to finishAndOpenProtector.
            OptimizeLauncher.builder()
                    .setType(1)
                    .setShowAds(true)
                    .setOnFinishListener((activity, clean, isFirstClick) -> {
                        finishAndOpenProtector(activity, clean, isFirstClick);
                    })
                    .start(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isClean and isFirstClick are ignored; only the callback's activity is closed before the
     * protector screen is started.
     */
    private void finishAndOpenProtector(Activity activity, boolean isClean, boolean isFirstClick) {
        activity.finish();
        openWifiProtector();
    }

    private void openWifiProtector() {
        startActivity(new Intent(this, WifiProtectorActivity.class));
    }

    private void showSpeedTestAndFinish() {
        // This builder is handed to the launcher only for non-premium users; premium users get
        // null in its place below.
        MatrixNativeAd.Builder nativeBuilder = new MatrixNativeAd.Builder(this)
                .setAdMobOptions(new AdMobNativeOptions.Builder()
                        .setAdUnitId(adConfig.getGadValue("nt_speed_test", "Y2EtYXBwLXB1Yi05ODEwMzQ5OTE2Mzg0MTkwLzI5NjI2MDEzNDM="))
                        .setEnabled(adConfig.isGadEnabled("nt_speed_test_live"))
                        .build())
                .setFANOptions(new FANNativeOptions.Builder()
                        .setAdUnitId(AdConfig.getInstance().getFanUnitId("nt_speed_test", "MjY5NzM0NjM1MzYxNTU3NV8yNjk3MzUzMTQzNjE0ODk2"))
                        .setEnabled(AdConfig.getInstance().isFanEnabled("nt_speed_test_live"))
                        .build())
                .setAdPlacementName("speed_test")
                .setAdPriority(adConfig.getExtraString("p_nt_speed_test"));

        OptimizeLauncher.builder()
                .setType(3)
                .setShowAds(true)
                .setAdOptions(new OptimizeAdOptions()
                        .setAdViewCallback(new NativeAdViewCallback(this))
                        .setNativeAdBuilder(AppPrefs.getInstance(this).isPremium() ? null : nativeBuilder))
                .setOnFinishListener((activity, isProcess, isFirstClick) -> launchSpeedTestResult(activity, isProcess, isFirstClick))
                .start(this);
    }

    /**
     * Static, so the finish callback captures no reference to this instance, which checkIp has
     * already finished; it starts a new result screen with 'speed_test' = true from the launcher's
     * activity and then closes that activity.
     */
    private static void launchSpeedTestResult(Activity activity, boolean isProcess, boolean isFirstClick) {
        Intent intent = new Intent(activity, WifiBoosterResultActivity.class);
        intent.putExtra("speed_test", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
