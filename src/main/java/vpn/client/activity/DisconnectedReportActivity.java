/*
 * Shows a summary after a VPN session ends, all read from the launching intent's extras:
 * connection time, server flag and name, and upload and download totals. It also shows a native ad
 * and share buttons. onCreate fills in the report first and then requests the ad, and each step
 * catches its own exceptions, so bad extras or a failed ad setup do not stop the screen. The view
 * fields are assigned by the matching _ViewBinding class, which also wires the share methods to
 * clicks.
 */
package vpn.client.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import valvinex.net.flagview.FlagImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.template.TemplateStyle;

import unnamed.AppPrefs;
import unnamed.BaseToolbarActivity;
import unnamed.NativeAdLoadListener;
import unnamed.NativeAdViewCallback;
import unnamed.AdConfig;
import unnamed.ShareHelper;
import unnamed.TestDeviceList;
import vpn.client.R;

public class DisconnectedReportActivity extends BaseToolbarActivity {

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;

    @BindView(R.id.ivCountryFlag)
    FlagImageView ivCountryFlag;

    @BindView(R.id.tvConnectedTo)
    TextView tvConnectedTo;

    @BindView(R.id.tvHourNumber)
    TextView tvHourNumber;

    @BindView(R.id.tvMinuteNumber)
    TextView tvMinuteNumber;

    @BindView(R.id.tvSecondNumber)
    TextView tvSecondNumber;

    @BindView(R.id.tvUploadSpeedValue)
    TextView tvUploadSpeedValue;

    @BindView(R.id.tvDownloadSpeedValue)
    TextView tvDownloadSpeedValue;

    @BindView(R.id.layoutAdContainer)
    public MatrixNativeAdView layoutAdContainer;

    private final String logTag = DisconnectedReportActivity.class.getName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        populateReport();

        loadNativeAd();


    }


    private void loadNativeAd() {
        try {
            AdConfig remoteConfig = AdConfig.getInstance();
            // The whole ad is skipped when the result placement is off in remote config. Otherwise
            // each network is enabled separately by the same live key, and an encoded default is
            // passed alongside each unit-id key.
            if (!remoteConfig.isAdEnabled("nt_result_live"))
                return;

            AdMobNativeOptions admobOpts = new AdMobNativeOptions.Builder()
                    .setEnabled(remoteConfig.isGadEnabled("nt_result_live"))
                    .setAdUnitId(remoteConfig.getGadValue("nt_result", "Y2EtYXBwLXB1Yi05ODEwMzQ5OTE2Mzg0MTkwLzQxMTkxODM2MTM="))
                    .setDeviceList(TestDeviceList.getDeviceList())
                    .build();
            FANNativeOptions fanOpts = new FANNativeOptions.Builder()
                    .setEnabled(remoteConfig.isFanEnabled("nt_result_live"))
                    .setAdUnitId(remoteConfig.getFanUnitId("nt_result", "MjY5NzM0NjM1MzYxNTU3NV8yNjk3MzUyNTgzNjE0OTUy"))
                    .build();
            // The ad is built and loaded in one chain and is not kept in a field.
            new MatrixNativeAd.Builder(this)
                    .setAdMobOptions(admobOpts)
                    .setFANOptions(fanOpts)
                    .setAdPlacementName("result")
                    .setAdPriority(remoteConfig.getExtraString("p_nt_result"))
                    .setAdView(layoutAdContainer, new NativeAdViewCallback(this))
                    .setTemplateStyle(TemplateStyle.INFEED_2_NEW)
                    .setListener(new NativeAdLoadListener(this))
                    .build()
                    .load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        // The title goes into the custom toolbar TextView, so the action bar's own title is hidden
        // while the up arrow is shown.
        tvToolbarTitle.setText(getString(R.string.title_activity_report));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @SuppressLint("DefaultLocale")
    private void populateReport() {

        // With no intent or no extras, nothing is filled in and the layout's defaults remain.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras == null)
            return;

        String timeConnected = extras.getString("time_used");
        if (!TextUtils.isEmpty(timeConnected)) {
            int h, m, s;
            h = m = s = 0;
            // Two fields are read as minutes and seconds, so "05:30" gives 0 h, 5 m, 30 s; three
            // fields are read as hours, minutes and seconds, as in "1:02:03". A field that fails
            // to parse stops the rest, and the later values stay 0.
            String[] values = timeConnected.split(":");
            if (values.length == 2) {
                try {
                    m = Integer.parseInt(values[0]);
                    s = Integer.parseInt(values[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // A single field such as "42" sets hours, then throws ArrayIndexOutOfBounds, which
                // this catch handles so the missing fields stay 0.
                try {
                    h = Integer.parseInt(values[0]);
                    m = Integer.parseInt(values[1]);
                    s = Integer.parseInt(values[2]);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            // %02d pads each part to two digits, so 5 shows as "05"; values over 99 show in full.
            tvSecondNumber.setText(String.format("%02d", s));
            tvMinuteNumber.setText(String.format("%02d", m));
            tvHourNumber.setText(String.format("%02d", h));

        }

        // A random-server session shows the "BEST" code instead of the extra's country code.
        if (AppPrefs.getInstance(this).isRandomServer()) {
            ivCountryFlag.setCountryCode("BEST");
        } else {
            ivCountryFlag.setCountryCode(extras.getString("country_code"));
        }
        // Both totals arrive preformatted and fall back to "0KB" when the extra is missing.
        String uploadData = extras.getString("upload_data", "0KB");
        tvUploadSpeedValue.setText(uploadData);
        String downloadData = extras.getString("download_data", "0KB");
        tvDownloadSpeedValue.setText(downloadData);

        try {
            // The best-server label is used when the saved server name matches it ignoring case,
            // or when random server is on; only otherwise is the extra's country name used. Any
            // exception here, such as a null server name, leaves the line unset.
            String countryName = AppPrefs.getInstance(this).getCurrentServerName().equalsIgnoreCase(getString(R.string.best_server)) ? getString(R.string.best_server) : (AppPrefs.getInstance(this).isRandomServer() ? getString(R.string.best_server) : extras.getString("country_name"));
            tvConnectedTo.setText(Html.fromHtml(getString(R.string.report_connected_to, countryName)));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.ivShareFb)
    public void onIvShareFbClicked() {
        // Each share handler passes the app's store listing address, built from this package name,
        // to ShareHelper.
        ShareHelper.shareFacebook(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    @OnClick(R.id.ivShareTwitter)
    public void onIvShareTwitterClicked() {
        ShareHelper.shareTwitter(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    @OnClick(R.id.ivShareInsta)
    public void onIvShareInstaClicked() {
        ShareHelper.shareInsta(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    @OnClick(R.id.ivShareWechat)
    public void onIvShareWechatClicked() {
        ShareHelper.shareWechat(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    @OnClick(R.id.ivShareMore)
    public void onIvShareMoreClicked() {
        ShareHelper.shareMore(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
    }

}
