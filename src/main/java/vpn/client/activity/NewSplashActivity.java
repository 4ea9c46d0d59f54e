/*
 * Runs the splash screen, which records the launch in preferences and chooses at startup between a
 * splash interstitial, a splash native ad or no ad, then waits for the user to accept the policy
 * before moving on. onCreate sets up the window, sets the layout and calls initSplash, which runs
 * settings, then services, then view binding; view binding ends in setupSplash, which decides the
 * ad flow, inflates the ad view and starts the fade. The static accessors let the separate
 * listener classes read and change this activity's private state, above all the shared skipAds
 * flag, which decideAdFlow, native-ad failure and setSkipAds write and the policy click and
 * showInterstitialOrProceed read. Leaving the screen goes through goToMain or the wallet branch of
 * onClick, and both call finish.
 */
package vpn.client.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrevel.Channel;
import com.calrevel.GenericAd;
import com.calrevel.channel.admob.AdMobInterstitialOptions;
import com.calrevel.channel.admob.AdMobNativeCalreVel;
import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

import unnamed.AdConfig;
import unnamed.AdDeviceUtil;
import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ConsentManager;
import unnamed.FadeInListener;
import unnamed.NativeAdManager;
import unnamed.ServerLoader;
import unnamed.ServerRepository;
import unnamed.SplashAnimatorListener;
import unnamed.SplashDataLoader;
import unnamed.SplashInterstitialListener;
import unnamed.SplashLoadCallback;
import unnamed.TimeUtils;

/**
 * Acts as the click listener for the policy button, the close button and the wallet text, and as
 * the listener for the splash native ad's load, impression and click events.
 */
public class NewSplashActivity extends AppCompatActivity implements View.OnClickListener, MatrixNativeAdListener {

    // Ad containers
    private LinearLayout adContainer, nativeAdContainer, adMediaContainer, adExtraContainer, adBadgeContainer;
    /**
     * The ad asset views below are looked up inside the inflated native-ad layout by inflateAdView
     * and stay null until it has run.
     */
    private TextView adHeadlineView;
    private TextView adBodyView;
    private Button adCallToActionButton;
    private ImageView adIconView, walletIcon;
    private CardView adCard;
    /**
     * Visible until hideLoading runs 500 ms after the native card is revealed, at which point the
     * wallet text and icon take its place.
     */
    private ProgressBar loadingBar;
    private TextView walletText;

    // UI elements
    private View overlayView;
    private RelativeLayout rootLayout;
    private TextView titleText;
    private ConstraintLayout mainLayout;
    /**
     * Built with a null callback in initServices and only handed out through getConnectionManager.
     */
    private ServerRepository connectionManager;

    // Timing
    private Handler mainHandler;
    private AnimatorSet fadeAnimator;
    /**
     * Set when the native ad is clicked, so that returning to this screen in onResume sends the
     * user on to the main screen.
     */
    private boolean adClicked = false;
    /**
     * True when no splash ad should be shown: ad-free, offline, outside the time or frequency
     * limits, or after a native load failure.
     */
    private boolean skipAds = false;

    // Preferences
    private SharedPreferences splashPrefs;
    private AppPrefs appSettings;
    private AdConfig adConfig;

    private ServerLoader adHelper;
    private SplashDataLoader adManager;

    /**
     * Non-null only when the remote splash ad type is "it"; nativeAd is non-null only when the
     * native path passed its limits.
     */
    private MatrixInterstitialAd interstitialAd;
    private MatrixNativeAd nativeAd;
    /**
     * Wrapper view created in inflateAdView; showNativeAd registers the asset views and the loaded
     * ad on it.
     */
    private UnifiedNativeAdView adRootView;

    public NewSplashActivity() {
        // Created in the constructor rather than onCreate, so the animator set and handler already
        // exist before any lifecycle callback or listener uses them.
        fadeAnimator = new AnimatorSet();
        // The no-argument Handler binds to the looper of the constructing thread, which for an
        // activity the framework creates is the main thread, so posted tasks touch views safely.
        mainHandler = new Handler();
    }

    // Accessors used by the splash callback classes
    public static ObjectAnimator newFadeAnimator(NewSplashActivity activity, View view) {
        // Returns a 1.5 s alpha fade from 0 to 1 whose FadeInListener is bound to this activity
        // and the view.
        return activity.createFadeAnimator(view);
    }

    public static ServerRepository getConnectionManager(NewSplashActivity activity) {
        return activity.connectionManager;
    }

    public static boolean setSkipAds(NewSplashActivity activity, boolean skipAds) {
        // Returns the value it stored so a caller can set the flag and use it in the same
        // expression.
        activity.skipAds = skipAds;
        return skipAds;
    }

    public static ServerLoader getAdHelper(NewSplashActivity activity) {
        return activity.adHelper;
    }

    public static SharedPreferences getSplashPrefs(NewSplashActivity activity) {
        return activity.splashPrefs;
    }

    public static Handler getMainHandler(NewSplashActivity activity) {
        return activity.mainHandler;
    }

    public static View getOverlayView(NewSplashActivity activity) {
        return activity.overlayView;
    }

    public static boolean isSkipAds(NewSplashActivity activity) {
        return activity.skipAds;
    }

    public static void openMain(NewSplashActivity activity) {
        // Starts the main screen and finishes this one.
        activity.goToMain();
    }

    public static void startAdFlow(NewSplashActivity activity) {
        // Hides the splash layout and, one second later, shows an ad or moves on.
        activity.scheduleInterstitial();
    }

    public static AppPrefs getAppPreferences(NewSplashActivity activity) {
        return activity.appSettings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since requestWindowFeature has to be called before any
        // content is added to the window.
        setupWindow();
        setContentView(R.layout.new_activity_splash);
        initSplash();
    }

    /**
     * Main splash screen initialization
     */
    private void initSplash() {
        // Runs first because decideAdFlow, reached later through bindViews, reads adConfig and
        // appSettings set here.
        initSettings();
        initServices();
        bindViews();

        // Reset ad state
        AppPrefs.getInstance(this).setTimeRequestAdsNtHome(-1);
        
        // Preload ads
        preloadAds();
    }

    /**
     * Setup window properties
     */
    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Initialize app settings and preferences
     */
    private void initSettings() {
        appSettings = AppPrefs.getInstance(this);
        // Re-arms the per-session dialogs and the exit dialog and turns off the check-in reminder
        // on every launch.
        appSettings.setSessionShowDialogApp(true);
        appSettings.setShowDialogUpdate(true);
        appSettings.setShowReminderCheckin(false);
        // Counts launches: a stored value of 2 becomes 3.
        appSettings.setFirstOpenApp(appSettings.getFirstOpenApp() + 1);
        appSettings.setShowDialogExitApp(true);

        adConfig = AdConfig.getInstance();
        
        // Reset frequency if new day
        int currentDay = TimeUtils.getDayIndex(System.currentTimeMillis());
        // Compares day indexes, not timestamps: if the ad was last counted yesterday the indexes
        // differ and today's splash-ad count restarts at 0; a second launch the same day keeps the
        // count.
        int savedDay = TimeUtils.getDayIndex(appSettings.getDayShowAd());
        if (currentDay != savedDay) {
            appSettings.setFrequencyShowAdSplash(0);
        }
        // Stored on every launch, so the next launch's day comparison is made against this one.
        appSettings.setDayShowAd(System.currentTimeMillis());
    }

    /**
     * Initialize services and managers
     */
    private void initServices() {
        // Connection manager
        connectionManager = new ServerRepository(null);
        
        // Ad helper
        adHelper = new ServerLoader(this);
        // The loader reports to a SplashLoadCallback that reaches this activity's state through
        // the static accessors.
        adManager = new SplashDataLoader(new SplashLoadCallback(this));
        adManager.load(this);
    }

    /**
     * Preload native ads
     */
    private void preloadAds() {
        // Ad-free users skip the preload entirely.
        if (AppUtils.isAdFree()) return;
        
        if (AppUtils.isNativeAdEnabled(this)) {
            // Preloads through the shared NativeAdManager singleton, separately from the splash
            // native ad requested in decideAdFlow.
            NativeAdManager.getInstance().buildAd().loadAd();
        }
    }

    /**
     * Bind UI views
     */
    private void bindViews() {
        // Private preference file named after the package plus "_splash"; it holds the
        // policy-accepted flag written in onClick.
        splashPrefs = getSharedPreferences(getPackageName() + "_splash", Context.MODE_PRIVATE);
        rootLayout = findViewById(R.id.rl_root);
        mainLayout = findViewById(R.id.rl_background);
        titleText = findViewById(R.id.tv_title);
        overlayView = findViewById(R.id.v_overlay);

        // A failure to linkify the consent text is only logged, so the splash screen still shows
        // without links.
        try {
            TextView consentText = findViewById(R.id.tv_consent);
            ConsentManager.getInstance().linkifyConsentText(this, consentText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.btn_accept_policy).setOnClickListener(this);
        // Called last so that splashPrefs, the root layout and the overlay already exist when the
        // ad decision and fade start.
        setupSplash();
    }

    /**
     * Setup splash screen behavior
     */
    private void setupSplash() {
        // Ad loading starts before the ad view is built and the fade begins, giving the request as
        // much time as possible before the user taps accept.
        decideAdFlow();
        inflateAdView();
        startFadeIn();
    }

    /**
     * Start splash fade in animation
     */
    private void startFadeIn() {
        // The animation set is still empty here; the SplashAnimatorListener attached to it decides
        // what happens when it starts and ends.
        fadeAnimator.addListener(new SplashAnimatorListener(this));

        fadeAnimator.start();
    }

    /**
     * Inflate and setup native ad view
     */
    private void inflateAdView() {
        adContainer = findViewById(R.id.ad_container);
        // Stays hidden until scheduleInterstitial shows it for the native ad type.
        adContainer.setVisibility(View.GONE);
        
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent because it is attached to the UnifiedNativeAdView wrapper
        // below rather than to the container.
        View adView = inflater.inflate(R.layout.new_unified_native_ad, null, false);

        // Find ad view components
        nativeAdContainer = adView.findViewById(R.id.llContainerNativeAd);
        adMediaContainer = adView.findViewById(R.id.media_container);
        adIconView = adView.findViewById(R.id.icon_ad);
        adHeadlineView = adView.findViewById(R.id.tv_ad_headline);
        adBodyView = adView.findViewById(R.id.tv_ad_body);
        adCallToActionButton = adView.findViewById(R.id.btn_ad_cta);
        adCard = adView.findViewById(R.id.cardviewad);
        loadingBar = adView.findViewById(R.id.loadingbar);
        walletText = adView.findViewById(R.id.tvWallet);
        walletIcon = adView.findViewById(R.id.ivWallet);
        adExtraContainer = adView.findViewById(R.id.extra_ad);
        adBadgeContainer = adView.findViewById(R.id.bage_container);
        
        // Set up button listeners
        adView.findViewById(R.id.cvX2Btn).setOnClickListener(this);
        // Routed to the wallet branch of onClick, which opens the main screen with the wallet
        // extra.
        adView.findViewById(R.id.tvWallet).setOnClickListener(this);
        
        // Add to container
        adRootView = new UnifiedNativeAdView(this);
        adRootView.addView(adView);
        // Clears the container first so it only ever holds this one wrapper.
        adContainer.removeAllViews();
        adContainer.addView(adRootView);
    }

    /**
     * Decide which ad flow to show
     */
    private void decideAdFlow() {
        // Ad-free or offline means no request is made and skipAds stays true for the whole
        // session.
        if (AppUtils.isAdFree() || !AppUtils.isNetworkAvailable(this)) {
            skipAds = true;
            return;
        }

        // Check for interstitial ad
        if (TextUtils.equals(adConfig.getExtraAdSplashType(), "it")) {
            // The interstitial path ignores the time and frequency limits that the native path
            // applies below.
            loadInterstitialAd();
            return;
        }
        
        // Check timing restrictions for native ad
        final long interval = TimeUnit.SECONDS.toMillis(
                Integer.parseInt(AppSettings.getInstance().getDelayShowAdSplash()));
        // With a delay setting of "30", interval is 30,000 ms; if the last native ad was shown 20
        // s ago, 20,000 > 30,000 fails and no native ad is loaded.
        boolean isTimeOk = System.currentTimeMillis() - 
                appSettings.getTimeShowAdsSplash() > interval;
        // With a frequency setting of "3" and three impressions already counted today, 3 < 3
        // fails; the count is reset daily in initSettings and raised in onAdImpression.
        boolean isFrequencyOk = appSettings.getFrequencyShowAdSplash() < 
                Integer.parseInt(AppSettings.getInstance().getSplashAdFrequency());
                
        if (isTimeOk && isFrequencyOk) {
            loadNativeAd();
        } else {
            skipAds = true;
        }
    }

    /**
     * Load native ad
     */
    private void loadNativeAd() {
        // The remote flags decide whether the placement and the AdMob channel are on; the second
        // argument of getGadValue is the fallback unit id string for the "nt_splash" key.
        nativeAd = new MatrixNativeAd.Builder(this)
                .setEnabled(adConfig.isAdEnabled("nt_splash_live"))
                .setAdPlacementName("splash")
                .setAdMobOptions(new AdMobNativeOptions.Builder()
                        .setEnabled(adConfig.isGadEnabled("nt_splash_live"))
                        .setAdUnitId(adConfig.getGadValue("nt_splash",
                                "Y2EtYXBwLXB1Yi00OTg3MDQ3MjQwNDU5MzIzLzQ5MTg2NDgzMjk="))
                        .setDeviceList(AdDeviceUtil.getDeviceList(this))
                        .build())
                .setAdPriority(adConfig.getNetPriority())
                .setListener(this)
                .build();
        // Results come back through onAdLoaded or onAdFailedToLoad on this activity.
        nativeAd.load();
    }
    
    /**
     * Load interstitial ad
     */
    private void loadInterstitialAd() {
        // Unlike the native ad, priority comes from the "p_it_splash" extra string and results go
        // to a SplashInterstitialListener.
        interstitialAd = new MatrixInterstitialAd.Builder(this)
                .setEnabled(adConfig.isAdEnabled("it_splash_live"))
                .setAdMobOptions(new AdMobInterstitialOptions.Builder()
                        .setEnabled(adConfig.isGadEnabled("it_splash_live"))
                        .setAdUnitId(adConfig.getGadValue("it_splash",
                                "Y2EtYXBwLXB1Yi00OTg3MDQ3MjQwNDU5MzIzLzMyMjI0MjMyNzI="))
                        .setDeviceList(AdDeviceUtil.getDeviceList(this))
                        .build())
                .setAdPriority(adConfig.getExtraString("p_it_splash"))
                .setAdPlacementName("splash")
                .setListener(new SplashInterstitialListener(this))
                .build();
        // Whether it loaded is checked later in showInterstitialOrProceed via isAdLoaded.
        interstitialAd.load();
    }

    /**
     * Cleanup resources on destroy
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            // Only the native ad is released here.
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Handle click events for buttons
     */
    @Override
    public void onClick(View view) {
        try {
            // Accepting the policy is the only way forward from the splash besides the ad card's
            // buttons.
            if (view.getId() == R.id.btn_accept_policy) {
                try {
                    // Analytics failures are logged and do not block leaving the splash.
                    FirebaseAnalytics.getInstance(this).logEvent("accept_policy", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                // Mark policy as accepted
                splashPrefs.edit().putBoolean("spl_agree_policy", true).apply();

                // Show ads or proceed to main activity
                if (!skipAds && AppUtils.isNetworkAvailable(this)) {
                    // Network is checked again at click time, so going offline after startup skips
                    // the ad wait.
                    scheduleInterstitial();
                } else {
                    goToMain();
                }

            } else if (view.getId() == R.id.cvX2Btn) {
                // The close button on the ad card goes straight to the main screen.
                goToMain();
            }
            // A separate if rather than else-if; the ids differ, so at most one branch runs per
            // click.
            if (view.getId() == R.id.tvWallet) {
                Intent intent = new Intent(this, MainActivity.class);
                // The extra and the preference flag tell the main screen to open the wallet;
                // goToMain clears the same flag.
                intent.putExtra("x2_point_to_wallet", true);
                startActivity(intent);
                appSettings.setOpenWalletFromSplash(true);
                finish();
            }
        } catch (Exception exception) {
            // Any failure inside a branch is logged and the user stays on the splash.
            exception.printStackTrace();
        }
    }

    /**
     * Create fade animation for views
     */
    private ObjectAnimator createFadeAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        animator.setDuration(1500L);
        animator.addListener(new FadeInListener(this, view));
        return animator;
    }

    /**
     * Schedule interstitial ad display
     */
    private void scheduleInterstitial() {
        // The type match here ignores case while decideAdFlow matches "it" exactly; the native
        // card container is shown only for "nt".
        if ("nt".equalsIgnoreCase(adConfig.getExtraAdSplashType())) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        
        // Hiding the splash layout leaves the ad container, or a blank screen, visible for the
        // one-second wait.
        rootLayout.setVisibility(View.GONE);
        // The one-second delay gives a pending ad load a last chance to finish before the check.
        mainHandler.postDelayed(() -> this.showInterstitialOrProceed(), 1000L);
    }

    /**
     * Show interstitial ad or proceed to main activity
     */
    private void showInterstitialOrProceed() {
        // A shown interstitial is left on screen; onResume moves to the main screen once
        // isAdShowed reports it was displayed.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            // Without an interstitial, skipAds sends the user straight on.
            if (skipAds) {
                goToMain();
                return;
            }

            // Swaps the spinner for the wallet views half a second later, whether or not the card
            // is then revealed.
            mainHandler.postDelayed(() -> this.hideLoading(), 500L);

            // A loaded native ad fades its card in over 500 ms; otherwise nothing can be shown and
            // the user moves on.
            if (nativeAd != null && nativeAd.isAdLoaded()) {
                AppUtils.animateShow(adCard, 500L);
            } else {
                goToMain();
            }
        }
    }

    private void hideLoading() {
        // Each view is null-checked since the task may run before inflateAdView bound them.
        if (loadingBar != null) loadingBar.setVisibility(View.GONE);
        if (walletText != null) walletText.setVisibility(View.VISIBLE);
        if (walletIcon != null) walletIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Handle activity resume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Checked before the interstitial test so returning from an ad click leaves the splash.
        checkPendingProceed();

        if (interstitialAd != null && interstitialAd.isAdShowed()) {
            goToMain();
        }
    }

    /**
     * Check if we need to proceed to main activity
     */
    private void checkPendingProceed() {
        if (adClicked) {
            goToMain();
        }
    }

    /**
     * Navigate to main activity
     */
    private void goToMain() {
        // Clears the wallet flag so the main screen opens normally, as opposed to the wallet
        // branch of onClick.
        appSettings.setOpenWalletFromSplash(false);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Prevent back button press
     */
    @Override
    public void onBackPressed() {
        // Back button disabled during splash
    }

    /**
     * Native ad listener callbacks
     */
    @Override
    public void onAdImpression(GenericNativeAd ad) {
        // Each impression raises today's splash-ad count, which decideAdFlow compares with the
        // frequency limit on later launches.
        appSettings.setFrequencyShowAdSplash(appSettings.getFrequencyShowAdSplash() + 1);
    }

    @Override
    public void onAdFailedToLoad(GenericNativeAd msg, Channel channel, String errorMessage, int errorCode) {
        // Delegates to handleAdFailure, which turns off the ad wait.
        handleAdFailure(msg, channel, errorMessage, errorCode);
    }

    @Override
    public void onAdLoaded(GenericNativeAd msg) {
        // Renders the ad into the inflated views as soon as it arrives.
        showNativeAd(msg);
    }

    @Override
    public void onAdClicked(GenericNativeAd ad) {
        adClicked = true;
        // Makes the card unclickable after the first click; adClicked then moves the user on in
        // onResume.
        adCard.setClickable(false);
    }

    public void showNativeAd(GenericNativeAd nativeAd) {
        // Only the GAD channel is rendered; an ad from any other channel leaves the card empty.
        switch (nativeAd.getChannel()) {
            case GAD:
                Log.i("NativeAdsView", "Chanel: " + nativeAd.getChannel());
                try {
                    // Stored at render time, and this is the timestamp decideAdFlow measures the
                    // delay from on the next launch.
                    appSettings.setTimeShowAdsSplash(System.currentTimeMillis());

                    // The casts assume a GAD ad wraps a UnifiedNativeAd; a ClassCastException is
                    // caught below and only logged.
                    AdMobNativeCalreVel adMobNative = (AdMobNativeCalreVel) nativeAd;
                    UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) adMobNative.getNativeAd();

                    // Clears views left by an earlier render so a second callback does not stack
                    // media or badges.
                    adMediaContainer.removeAllViews();
                    adExtraContainer.removeAllViews();
                    nativeAdContainer.removeAllViews();
                    
                    // Populate text views
                    adHeadlineView.setText(unifiedNativeAd.getHeadline());
                    adBodyView.setText(unifiedNativeAd.getBody());
                    adCallToActionButton.setText(unifiedNativeAd.getCallToAction());

                    UnifiedNativeAdView unifiedNativeAdView = adRootView;
                    
                    // Setup media view
                    MediaView mediaView = new MediaView(this);
                    LinearLayout.LayoutParams mediaParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    adMediaContainer.addView(mediaView, mediaParams);
                    // A grey background fills the media area while the media view has no content.
                    adMediaContainer.setBackgroundColor(Color.parseColor("#e0e0e0"));
                    
                    // Setup icon
                    NativeAd.Image iconImage = unifiedNativeAd.getIcon();
                    // The icon is optional; without one the icon view keeps whatever drawable it
                    // already had.
                    if (iconImage != null && iconImage.getDrawable() != null) {
                        adIconView.setImageDrawable(iconImage.getDrawable());
                    }

                    // Set view references for AdMob
                    unifiedNativeAdView.setHeadlineView(adHeadlineView);
                    unifiedNativeAdView.setMediaView(mediaView);
                    unifiedNativeAdView.setCallToActionView(adCallToActionButton);
                    unifiedNativeAdView.setBodyView(adBodyView);
                    unifiedNativeAdView.setIconView(adIconView);
                    // The asset views are registered before setNativeAd so the wrapper can track
                    // their clicks and impressions.
                    unifiedNativeAdView.setNativeAd(unifiedNativeAd);
                    
                    // Add ad badge
                    ViewGroup parent = (ViewGroup) adBadgeContainer.getParent();
                    // The badge is detached from its current parent first, since adding a view
                    // that already has a parent throws IllegalStateException.
                    if (parent != null) {
                        parent.removeView(adBadgeContainer);
                    }
                    nativeAdContainer.addView(adBadgeContainer);
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    
                    break;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    break;
                }
            default:
                break;
        }
    }

    public void handleAdFailure(GenericNativeAd nativeAd, Channel channel, String errorMessage, int errorCode) {
        // After a failure the policy click goes straight to the main screen instead of waiting for
        // an ad.
        skipAds = true;
        Log.i("NativeAdsView", "Chanel: " + channel + " Message: " + errorMessage);
    }
}
