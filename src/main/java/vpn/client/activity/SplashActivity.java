/*
 * Configures the onboarding-and-splash screen inherited from OnboardingSplashActivity. It supplies
 * text styles, three onboarding pages and MainActivity as the next screen, plus a splash ads
 * configuration with optional native and interstitial builders. Each ad builder is gated by an
 * AdConfig switch for its placement and returns null when that switch is off; each network (AdMob,
 * FAN, and Unity for interstitials) is then enabled separately for the placement, with a priority
 * string from AdConfig passed to the builder. onCreate initialises the Unity SDK after the
 * superclass runs, and finishing onboarding records that it was shown before deferring to the base
 * class.
 */
package vpn.client.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calrevel.channel.admob.AdMobInterstitialOptions;
import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.fan.FANInterstitialOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.channel.unity.UnityConfiguration;
import com.calrevel.channel.unity.UnityInterstitialOptions;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.nativead.MatrixNativeAd;

import java.util.ArrayList;
import java.util.List;

import net.valvinex.support.ui.TextConfig;

import unnamed.AppPrefs;
import unnamed.AdConfig;
import unnamed.TextStyleHelper;
import unnamed.OnboardingSplashActivity;
import unnamed.OnboardingConfig;
import unnamed.OnboardingPage;
import unnamed.SplashAdsConfig;
import unnamed.TestDeviceList;
import unnamed.NativeAdViewCallback;

public class SplashActivity extends OnboardingSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUnitySdk();
    }

    @Override
    public OnboardingConfig createOnboardingConfig() {
        TextConfig textTitle = new TextConfig();
        // The setters take resource ids: a color and a dimension.
        textTitle.setTextColor(R.color.onboarding_text);
        textTitle.setTextSize(R.dimen.onboarding_title_size);
        // textContent is passed to setButtonTextConfig below, so it styles the start button's
        // text, not any page content.
        TextConfig textContent = new TextConfig();
        textContent.setTextSize(R.dimen.onboarding_text_size);
        textContent.setTextColor(R.color.onboarding_text);
        return new OnboardingConfig()
                .setBackground(R.drawable.bg_onboarding)
                .setTitleTextConfig(textTitle)
                .setButtonText(R.string.onboarding_start)
                .setButtonTextConfig(textContent)
                .setPages(createOnboardingPages())
                .setNextActivity(MainActivity.class);
    }

    private List<OnboardingPage> createOnboardingPages() {
        // All three pages share the same two TextConfig instances and appear in the order they are
        // added; their title style is all-caps, unlike the title style used in
        // createOnboardingConfig.
        List<OnboardingPage> data = new ArrayList<>();
        TextConfig textTitle = new TextConfig();
        textTitle.setAllCaps(true);
        textTitle.setTextColor(R.color.onboarding_title);
        TextConfig textContent = new TextConfig();
        textContent.setTextColor(R.color.onboarding_text);
        data.add(new OnboardingPage(getString(R.string.onboarding_page1_title),
                getString(R.string.onboarding_page1_desc), R.drawable.img_onboarding_1,
                textTitle, textContent));
        data.add(new OnboardingPage(getString(R.string.onboarding_page2_title),
                getString(R.string.onboarding_page2_desc), R.drawable.img_onboarding_2,
                textTitle, textContent));
        data.add(new OnboardingPage(getString(R.string.onboarding_page3_title),
                getString(R.string.onboarding_page3_desc), R.drawable.img_onboarding_3,
                textTitle, textContent));
        return data;
    }

    @Override
    public SplashAdsConfig createAdsConfig() {
        // The splash type comes from AdConfig, and either builder may be null when its placement
        // is switched off, in which case SplashAdsConfig receives that null.
        return new SplashAdsConfig()
                .setConfig(AdConfig.getInstance().getExtraAdSplashType())
                .setAdViewCallback(new NativeAdViewCallback(this))
                .setNativeAdBuilder(buildNativeAdBuilder())
                .setInterstitialAdBuilder(buildInterstitialAdBuilder());
    }

    private MatrixNativeAd.Builder buildNativeAdBuilder() {
        // The '_live' key is the master switch for the placement and is reused for the per-network
        // switches below, while the unit-id lookups use the bare key 'nt_splash' together with a
        // constant second argument.
        if (!AdConfig.getInstance().isAdEnabled("nt_splash_live")) {
            return null;
        }

        AdMobNativeOptions adMobNativeOptions = new AdMobNativeOptions.Builder()
                .setEnabled(AdConfig.getInstance().isGadEnabled("nt_splash_live"))
                .setAdUnitId(AdConfig.getInstance().getGadValue("nt_splash", "Y2EtYXBwLXB1Yi05ODEwMzQ5OTE2Mzg0MTkwLzIwNjc3MzUzNDQ="))
                .setDeviceList(TestDeviceList.getDeviceList())
                .build();

        FANNativeOptions fanNativeOptions = new FANNativeOptions.Builder()
                .setEnabled(AdConfig.getInstance().isFanEnabled("nt_splash_live"))
                .setAdUnitId(AdConfig.getInstance().getFanUnitId("nt_splash", "MjY5NzM0NjM1MzYxNTU3NV8yNjk3MzQ5NDIwMjgxOTM1"))
                .build();

        // No ad view is attached to this builder; only the AdMob and FAN options, the
        // 'p_nt_splash' priority string and the placement name are set.
        return new MatrixNativeAd.Builder(this)
                .setAdMobOptions(adMobNativeOptions)
                .setFANOptions(fanNativeOptions)
                .setAdPriority(AdConfig.getInstance().getExtraString("p_nt_splash"))
                .setAdPlacementName("splash");
    }

    private MatrixInterstitialAd.Builder buildInterstitialAdBuilder() {
        if (!AdConfig.getInstance().isAdEnabled("it_splash_live")) {
            return null;
        }

        // Unlike the native builder, this one adds a third network, Unity, whose unit id is the
        // fixed string 'video' rather than an AdConfig lookup; AdMob and FAN unit ids still come
        // from the 'it_splash' keys.
        return new MatrixInterstitialAd.Builder(this)
                .setAdMobOptions(new AdMobInterstitialOptions.Builder()
                        .setAdUnitId(AdConfig.getInstance().getGadValue("it_splash", "Y2EtYXBwLXB1Yi05ODEwMzQ5OTE2Mzg0MTkwLzQxNTIxNTM4MDY="))
                        .setEnabled(AdConfig.getInstance().isGadEnabled("it_splash_live"))
                        .setDeviceList(TestDeviceList.getDeviceList())
                        .build())
                .setFANOptions(new FANInterstitialOptions.Builder()
                        .setEnabled(AdConfig.getInstance().isFanEnabled("it_splash_live"))
                        .setAdUnitId(AdConfig.getInstance().getFanUnitId("it_splash", "MjY5NzM0NjM1MzYxNTU3NV8yNjk3Mzc2MTM2OTQ1OTMw"))
                        .build())
                .setUnityOptions(new UnityInterstitialOptions.Builder()
                        .setAdUnitId("video")
                        .setEnabled(AdConfig.getInstance().isUnityEnabled("it_splash_live"))
                        .build())
                .setAdPriority(AdConfig.getInstance().getExtraString("p_it_splash"))
                .setAdPlacementName("splash");
    }

    @Override
    public void applyTextStyle(TextView text) {
        // Styling failures are printed and swallowed, so a text view keeps its current look
        // instead of crashing the splash screen.
        try {
            TextStyleHelper.getInstance().apply(this, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOnboardingFinished() {
        // The flag is written before the base class handles completion, so it is saved whatever
        // the superclass returns.
        AppPrefs.getInstance(this).setOnboardingShown();
        return super.onOnboardingFinished();
    }

    private void initUnitySdk() {
        UnityConfiguration.initSdk(this, "YOUR_UNITY_GAME_ID");
    }
}
