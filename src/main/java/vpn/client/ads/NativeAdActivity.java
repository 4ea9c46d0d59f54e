/*
 * Full-screen page that loads and shows one native ad. onCreate wires the back and skip buttons,
 * then posts NativeAdFinishTask 500 ms later. The static helpers give other classes access to the
 * private initAds, the adLoaded flag, the progress bar and the button animation. initAds starts
 * the Mobile Ads SDK, finds the ad container, requests an ad through loadNativeAd and posts
 * NativeAdTimeoutTask 10 s later. When an ad arrives, displayAd swaps it into the container
 * through populateAdView. Back presses are ignored.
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
import unnamed.NativeAdFinishTask;
import unnamed.NativeAdCloseClickListener;
import unnamed.NativeAdSelectLocationClickListener;
import unnamed.NativeAdTimeoutTask;
import unnamed.DisconnectAdListener;
import unnamed.NativeAdFadeListenerImpl;
import unnamed.BaseActivity2;
import unnamed.AppUtils;

import vpn.client.R;
import vpn.client.views.CustomTextView;
import vpn.client.views.RatingView;

public class NativeAdActivity extends BaseActivity2 {
    private final String tag = "NativeAdActivity===";
    /**
     * Changed only through setAdLoaded; nothing in this class sets it directly.
     */
    private boolean adLoaded = false;
    private UnifiedNativeAd nativeAd;
    private FrameLayout adContainer;
    private AdLoader adLoader;
    private CustomTextView skipButton;
    private AppCompatImageView backButton;
    private ProgressBar progressBar;

    public static void startAds(NativeAdActivity activity) {
        activity.initAds();
    }

    /**
     * Returns the value just stored, so callers can set and test the flag in one expression.
     */
    public static boolean setAdLoaded(NativeAdActivity activity, boolean adLoaded) {
        activity.adLoaded = adLoaded;
        return adLoaded;
    }

    public static boolean isAdLoaded(NativeAdActivity activity) {
        return activity.adLoaded;
    }

    public static void showButtonsDelayed(NativeAdActivity activity) {
        activity.showButtonsDelayed();
    }

    public static ProgressBar getProgressBar(NativeAdActivity activity) {
        return activity.progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found before the delayed task is posted. adContainer is looked up later,
        // in initAds.
        initViews();
        (new Handler()).postDelayed(new NativeAdFinishTask(this), 500L);
    }

    private void initViews() {
        this.backButton = this.findViewById(R.id.ads_back_button);
        this.skipButton = this.findViewById(R.id.ads_skip_button);
        this.progressBar = this.findViewById(R.id.ads_progress);
        this.backButton.setOnClickListener(new NativeAdCloseClickListener(this));
        this.skipButton.setOnClickListener(new NativeAdSelectLocationClickListener(this));
    }

    private void initAds() {
        // The init callback does nothing, and loading starts right after without waiting for it.
        MobileAds.initialize(
                this,
                status -> onAdsInitialized(status));
        // Assigned only here; displayAd still checks it for null before adding the ad view.
        this.adContainer = this.findViewById(R.id.fl_adplaceholder);
        this.adContainer.setClickable(false);
        this.loadNativeAd();
        (new Handler()).postDelayed(new NativeAdTimeoutTask(this), 10000L);
    }

    /**
     * Registers each asset view with the ad view, then fills it. Optional assets that are null are
     * hidden with INVISIBLE, so the layout keeps its space. Headline and media are set
     * unconditionally. setNativeAd comes last, after every asset view is registered.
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

        // This extra view is not an ad asset; it is shown and hidden together with the price.
        View dollarView = adView.findViewById(R.id.ad_dollar);
        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
            dollarView.setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            dollarView.setVisibility(View.VISIBLE);
            ((CustomTextView) adView.getPriceView()).setText(ad.getPrice());
        }

        // The Double rating is narrowed to float for RatingView.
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
        // When the "nt_disconnect_live" flag is off, no request is made and adLoader stays null.
        if (!adConfig.isAdEnabled("nt_disconnect_live")) {
            return;
        }

        // The ad unit id comes from AdConfig.getGadValue, given the key "nt_disconnect" and a
        // literal second argument.
        AdLoader.Builder builder = new AdLoader.Builder(this, adConfig.getGadValue("nt_disconnect", "Y2EtYXBwLXB1Yi00OTg3MDQ3MjQwNDU5MzIzLzc3NjA3MTY4OTY="));
        builder.forUnifiedNativeAd(
                unifiedNativeAd -> displayAd(unifiedNativeAd));

        this.adLoader = builder.withAdListener(new DisconnectAdListener(this)).build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Each id from AdDeviceUtil is registered as an AdMob test device, so those devices are
        // served test ads.
        for (String deviceId : AdDeviceUtil.getDeviceList(this)) {
            requestBuilder.addTestDevice(deviceId);
        }

        this.adLoader.loadAd(requestBuilder.build());
    }

    private void displayAd(UnifiedNativeAd nativeAd) {

        // The previous ad is destroyed before the reference is replaced, releasing it.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }

        this.nativeAd = nativeAd;

        // Inflated without a parent; it is attached to the container below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.getLayoutInflater().inflate(R.layout.ad_unified, null);

        this.populateAdView(nativeAd, adView);

        // Clearing first keeps at most one ad view in the container.
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
            this.adContainer.addView(adView);
        }
    }

    private void showButtonsDelayed() {
        // Animates the container and both buttons over 1400 ms, with NativeAdFadeListenerImpl
        // notified by AppUtils.
        AppUtils.animateViews(1400L, new NativeAdFadeListenerImpl(this), this.adContainer, this.backButton, this.skipButton);
    }

    private static void onAdsInitialized(InitializationStatus status) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_native_ad;
    }

    /**
     * Empty override, so the system back key does nothing on this page.
     */
    @Override
    public void onBackPressed() {
    }
}
