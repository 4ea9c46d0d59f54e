package vpn.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import unnamed.AppPrefs;
import unnamed.BaseActivity2;
import unnamed.DataReportManager;
import unnamed.SettingsCompleteObserver;
import unnamed.SettingsStringCallback;
import unnamed.ShareHelper;
import unnamed.VpnManager;

/**
 * Settings opened from Home: always-on VPN, clearing the data report, sharing the app link, FAQ
 * and about us.
 */
public class SettingsActivity extends BaseActivity2 {

    private String shareLink;

    /**
     * Until this is called, shareLink is null and the share row does nothing.
     */
    public static void setShareLink(SettingsActivity activity, String link) {
        activity.shareLink = link;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store link for this package goes straight to the callback's success path; no fetch
        // happens here.
        new SettingsStringCallback(this).onSuccess("https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_settings;
    }

    public void onAlwaysOnVpnClicked() {
        // The connected state saved in the prefs is passed along with the request.
        VpnManager.getInstance().applyAlwaysOn(this, AppPrefs.getInstance(this).isConnectedVpn());
    }

    public void onClearDataReportClicked() {
        // The click only creates the manager and adds an observer; this activity keeps no
        // reference to either.
        new DataReportManager(this).addObserver(new SettingsCompleteObserver(this));
    }

    public void onFAQClicked() {
        startActivity(new Intent(this, FAQActivity.class));
    }

    public void onAboutUsClicked() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    public void onViewClicked(View view) {
        // Only the share row is bound to this handler. The id check and the null check make other
        // views and an unset link do nothing.
        if (view.getId() == R.id.tvSettingsShare && shareLink != null) {
            ShareHelper.shareMore(this, shareLink);
        }
    }
}
