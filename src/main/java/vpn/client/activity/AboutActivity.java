/*
 * Customizes an inherited about screen by answering its visibility queries and handling its button
 * clicks. On creation it Base64-decodes a config value and shows the update row only when the
 * decoded text is non-empty. Update and rate clicks open the store listing for this package,
 * feedback starts a report with a fixed encoded argument, and help opens the FAQ screen. Pending
 * release requests are cancelled when the screen is destroyed.
 */
package vpn.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import net.valvinex.common.latestrelease.LatestRelease;

import unnamed.AdPacer;
import unnamed.Analytics;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.FeedbackReport;
import unnamed.AdConfig;

public class AboutActivity extends unnamed.AboutActivity {

  private String remoteConfigValue;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String extraEs = AdConfig.getInstance().getExtraEs();
    // Flag 0 is Base64.DEFAULT, and the decoded bytes become text through the platform default
    // charset.
    remoteConfigValue = new String(Base64.decode(extraEs, 0));
    if (!TextUtils.isEmpty(remoteConfigValue)) {
      findViewById(R.id.updateLayout).setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onUpdateClicked(View v) {
    super.onUpdateClicked(v);
    AppUtils.openStore(this, getPackageName());
  }

  @Override
  public boolean isCheckUpdateHidden() {
    // Reads the encoded value directly rather than remoteConfigValue, so this answer does not
    // depend on onCreate having run.
    return TextUtils.isEmpty(AdConfig.getInstance().getExtraEs());
  }

  @Override
  public boolean isFeedbackHidden() {
    return false;
  }

  public boolean isShareEnabled() {
    return false;
  }

  @Override
  public void onFeedbackClicked(View v) {
    Analytics.getInstance().logEvent("CLICK_ABOUT_FEEDBACK");
    FeedbackReport.startFeedback(this, "aHR0cHM6Ly9ob29rcy5zbGFjay5jb20vc2VydmljZXMvVEYwTU0zRDMyL0JGMlJSQzFBQS9BM080dU1Zb2hWSllvRXNyenFYR295Wlo=");
  }

  @Override
  public void onRateClicked(View v) {
    // Shows the rate guide over the store 1500 ms after it opens.
    AdPacer.show(this, 1500L);
    AppUtils.openStore(this, getPackageName());
    // The app is marked rated as soon as the store opens, whether or not a rating is left, which
    // also stops CheckMyIpActivity from showing its periodic rate dialog.
    AppPrefs.getInstance(this).markAppRated();
    Analytics.getInstance().logEvent("CLICK_ABOUT_RATE");
  }

  @Override
  public void onHelpClicked(View v) {
    Analytics.getInstance().logEvent("CLICK_ABOUT_FAQ");

    Intent intent = new Intent(this, FAQActivity.class);
    startActivity(intent);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels outstanding release lookups so none complete after the screen is gone.
    LatestRelease.cancelUpdateRequests();
  }

  public int getLogoResId() {
    return R.drawable.app_logo;
  }

  @Override
  public boolean isRateHidden() {
    return false;
  }

  @Override
  public boolean isHelpHidden() {
    return false;
  }
}
