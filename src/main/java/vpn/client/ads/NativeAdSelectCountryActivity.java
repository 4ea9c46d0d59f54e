/*
 * Ad page shown around country selection. Its flow mirrors the disconnect ad page: onCreate wires
 * back and skip buttons to the SelectCountry listeners and posts SelectCountryFinishTask after 500
 * ms. Static helpers expose initAds, the adLoaded flag, the progress bar and the button animation
 * to other classes. initAds starts the Mobile Ads SDK, loads one native ad under the
 * "nt_select_country" configuration and posts SelectCountryTimeoutTask after 10 s. A loaded ad
 * replaces any earlier one in the placeholder.
 */
package vpn.client.ads;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;

import unnamed.AdConfig;
import unnamed.AdDeviceUtil;
import unnamed.SelectCountryFinishTask;
import unnamed.SelectCountryClickListener;
import unnamed.SelectCountryButtonListener;
import unnamed.SelectCountryTimeoutTask;
import unnamed.SelectCountryAdListener;
import unnamed.SelectCountryFadeListenerImpl;
import unnamed.BaseActivity2;
import unnamed.AppUtils;

import vpn.client.R;
import vpn.client.views.CustomTextView;
import vpn.client.views.RatingView;

public class NativeAdSelectCountryActivity extends BaseActivity2 {
    private final String tag = "SelectCountryActivity=";
    /**
     * Only changed by setAdLoaded; this class never writes it itself.
     */
    private boolean adLoaded = false;
    private UnifiedNativeAd nativeAd;
    private FrameLayout adContainer;
    private AdLoader adLoader;
    private CustomTextView skipButton;
    private AppCompatImageView backButton;
    private ProgressBar progressBar;

    public static void startAds(NativeAdSelectCountryActivity activity) {
        activity.initAds();
    }

    /**
     * Hands back the value it stored, so a caller can assign and test the flag in one expression.
     */
    public static boolean setAdLoaded(NativeAdSelectCountryActivity activity, boolean adLoaded) {
        activity.adLoaded = adLoaded;
        return adLoaded;
    }

    public static boolean isAdLoaded(NativeAdSelectCountryActivity activity) {
        return activity.adLoaded;
    }

    public static void showButtonsDelayed(NativeAdSelectCountryActivity activity) {
        activity.showButtonsDelayed();
    }

    public static ProgressBar getProgressBar(NativeAdSelectCountryActivity activity) {
        return activity.progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Buttons and progress bar are looked up before the delayed finish task is scheduled.
        initViews();
        (new Handler()).postDelayed(new SelectCountryFinishTask(this), 500L);
    }

    private void initViews() {
        this.backButton = this.findViewById(R.id.ads_back_button);
        this.skipButton = this.findViewById(R.id.ads_skip_button);
        this.progressBar = this.findViewById(R.id.ads_progress);
        this.backButton.setOnClickListener(new SelectCountryClickListener(this));
        this.skipButton.setOnClickListener(new SelectCountryButtonListener(this));
    }

    private void initAds() {
        // Initialization is not awaited; the status callback is empty and the ad request follows
        // immediately.
        MobileAds.initialize(
                this,
                status -> onAdsInitialized(status));
        // The only place adContainer is set, which is why displayAd checks it for null.
        this.adContainer = this.findViewById(R.id.fl_adplaceholder);
        this.adContainer.setClickable(false);
        this.loadNativeAd();
        (new Handler()).postDelayed(new SelectCountryTimeoutTask(this), 10000L);
    }

    /**
     * Wires the headline, media, body, call-to-action, icon, price and star views into the ad
     * view, then copies each asset in. A null optional asset makes its view INVISIBLE, keeping its
     * space. setNativeAd is called only after all views are registered.
     */
    private void populateAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        ((CustomTextView) adView.getHeadlineView()).setText(ad.getHeadline());
        adView.getMediaView().setMediaContent(ad.getMediaContent());
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((CustomTextView) adView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((CustomTextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        }

        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // ad_dollar is not registered with the ad view; it simply follows the price's visibility.
        View dollarView = adView.findViewById(R.id.ad_dollar);
        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
            dollarView.setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            dollarView.setVisibility(View.VISIBLE);
            ((CustomTextView) adView.getPriceView()).setText(ad.getPrice());
        }

        // The rating is converted from Double to float for RatingView.setScore.
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingView) adView.getStarRatingView()).setScore((float) ad.getStarRating().doubleValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

    private void loadNativeAd() {
        AdConfig adConfig = AdConfig.getInstance();
        // If "nt_select_country_live" is disabled, the method returns before building a loader, so
        // adLoader stays null.
        if (!adConfig.isAdEnabled("nt_select_country_live")) {
            return;
        }

        // The ad unit id is looked up through AdConfig.getGadValue with the key
        // "nt_select_country" and a literal second argument.
        AdLoader.Builder builder = new AdLoader.Builder(this, adConfig.getGadValue("nt_select_country", "Y2EtYXBwLXB1Yi00OTg3MDQ3MjQwNDU5MzIzLzY1NTc2NzkzODE="));
        builder.forUnifiedNativeAd(
                unifiedNativeAd -> displayAd(unifiedNativeAd));

        this.adLoader = builder.withAdListener(new SelectCountryAdListener(this)).build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Every id from AdDeviceUtil becomes an AdMob test device, so requests from those devices
        // return test ads.
        for (String deviceId : AdDeviceUtil.getDeviceList(this)) {
            requestBuilder.addTestDevice(deviceId);
        }

        this.adLoader.loadAd(requestBuilder.build());
    }

    private void displayAd(UnifiedNativeAd nativeAd) {

        // An earlier ad is destroyed before being replaced, so its resources are released.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }

        this.nativeAd = nativeAd;

        // The ad view is inflated without a parent and attached to the container below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.getLayoutInflater().inflate(R.layout.ad_unified, null);

        this.populateAdView(nativeAd, adView);

        // Removing existing children first means the container never holds more than one ad view.
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
            this.adContainer.addView(adView);
        }
    }

    private void showButtonsDelayed() {
        // Runs AppUtils' 1400 ms animation on the container, back and skip buttons, with
        // SelectCountryFadeListenerImpl as listener.
        AppUtils.animateViews(1400L, new SelectCountryFadeListenerImpl(this), this.adContainer, this.backButton, this.skipButton);
    }

    private static void onAdsInitialized(InitializationStatus status) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_native_ad;
    }

    /**
     * Empty override, so the back key is swallowed on this page.
     */
    @Override
    public void onBackPressed() {
    }
}
