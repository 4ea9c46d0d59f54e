/*
 * Extends an IP lookup screen with a native ad and a rate prompt. getAdsView() builds both the ad
 * view and the ad bound to it, and loadIp() relies on that having happened. loadIp() then either
 * loads the ad or hides its view, depending on how long ago the last stored ad request was made.
 * Lookup callbacks show status toasts. Each completed lookup bumps a stored counter, which shows
 * the rate dialog on every fifth completion until the app is marked rated, and the ad is destroyed
 * with the activity.
 */
package vpn.client.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.MatrixNativeAdViewOptions;
import com.calrevel.nativead.template.TemplateStyle;
import com.calrevel.util.AdDestroyer;

import net.valvinex.whatismyip.WhatIsMyIpActivity;

import unnamed.AdDeviceUtil;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BaseViewBuilder;
import unnamed.NativeAdListener;
import unnamed.NativeAdViewListenerImpl;
import unnamed.RateDialog;
import unnamed.AdConfig;

public class CheckMyIpActivity extends WhatIsMyIpActivity {

  private MatrixNativeAdView nativeAdView;

  private MatrixNativeAd nativeAd;

  /**
   * Returns the current ad view field, which stays null until getAdsView() has run.
   */
  public static MatrixNativeAdView getNativeAdView(CheckMyIpActivity activity) {
    return activity.nativeAdView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void loadIp() {
    super.loadIp();

    // The ad loads only once the request interval has passed since the stored request time;
    // otherwise the ad view is hidden. This relies on getAdsView() having already built nativeAd.
    if (System.currentTimeMillis() - AppPrefs.getInstance(this).getTimeRequestAdsNtCheckIp() > AppUtils.getAdRequestInterval()) {
      nativeAd.load();
    } else if (nativeAdView != null) {
      nativeAdView.setVisibility(View.GONE);
    }
  }

  @Override
  public View getAdsView() {

    nativeAdView = new MatrixNativeAdView(this);

    // The AdMob and overall enabled flags use keys ending in "_live", while the unit id uses
    // "nt_check_my_ip" with an encoded fallback. The priority is "cp" when cross-promo ads are in
    // use and a configured string otherwise.
    nativeAd = new MatrixNativeAd.Builder(this)
      .setAdMobOptions(new AdMobNativeOptions.Builder()
        .setEnabled(AdConfig.getInstance().isGadEnabled("nt_check_my_ip_live"))
        .setAdUnitId(AdConfig.getInstance()
          .getGadValue("nt_check_my_ip", "Y2EtYXBwLXB1Yi00OTg3MDQ3MjQwNDU5MzIzLzY4ODU5ODA4OTI="))
        .setDeviceList(AdDeviceUtil.getDeviceList(this))
        .build())
      .setEnabled(AdConfig.getInstance().isAdEnabled("nt_check_my_ip_live"))
      .setAdPlacementName("my_ip")
      .setAdPriority(AppUtils.useCrossPromoAds() ? "cp" : AdConfig.getInstance().getExtraString("p_nt_check_my_ip"))
      .setAdView(nativeAdView, new NativeAdViewListenerImpl(this))
      .setTemplateStyle(TemplateStyle.INFEED_3_NEW)
      .setTemplateOptions(
        new MatrixNativeAdViewOptions.Builder<>(this)
          .setAdViewOptions(BaseViewBuilder
            .create()
            .setColorRes(R.color.check_ip_ad_background)
            .setCornerRadius(4))
          .build())
      .setListener(new NativeAdListener(this))
      .build();
    return nativeAdView;
  }

  @Override
  public void onClear() {
    super.onClear();
    Toast.makeText(this, "Locating Your IP Address", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onError(Throwable error) {
    super.onError(error);
    Toast.makeText(this, "Locating Failed! Try Again", Toast.LENGTH_SHORT).show();
    // The stack trace is printed after the user-facing toast, and the error is not handled further
    // here.
    error.printStackTrace();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    Toast.makeText(this, "Locating Completed!", Toast.LENGTH_SHORT).show();

    // The counter is read, incremented and written back on every completed lookup, including when
    // the app is already rated.
    int count = AppPrefs.getInstance(this).getCount() + 1;
    AppPrefs.getInstance(this).setCount(count);
    // Example: counts 5, 10 and 15 show the dialog, while 6 through 9 do not. After markAppRated()
    // has been called, the dialog never shows again.
    if (!AppPrefs.getInstance(this).isAppRated() && count % 5 == 0) {
      // Skips the dialog when the activity is already closing.
      if (!isFinishing()) {
        new RateDialog(this, false).show();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The ad is released after the base teardown; nativeAd stays null if getAdsView() never ran.
    AdDestroyer.destroy(nativeAd);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
