/*
 * Screen that runs a network speed test, animates a gauge needle and shows ping, download and
 * upload results, and after a click loads a native ad when enough time has passed since the last
 * ad request. Lifecycle order matters: onAttach sets the context, database helper and preferences,
 * and onCreateView binds the views and reads the speed unit from those preferences. onViewCreated
 * then creates the speed test API that onResume, onDestroyView and the click handler use. Test
 * progress arrives through a listener built with this fragment, which reads and writes private
 * state through the static accessors.
 */
package vpn.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.MatrixNativeAdViewOptions;
import com.calrevel.nativead.template.TemplateStyle;
import com.dalvetix.speedspotapi.SpeedTestAPI;
import com.dalvetix.speedtestfragment.SpeedTestAPISingleton;

import unnamed.AppSettings;
import unnamed.AppPrefs;
import unnamed.AdConfig;
import unnamed.BaseViewBuilder;
import unnamed.AdDeviceUtil;
import unnamed.NativeAdViewListenerImpl;
import unnamed.NoNetworkDialog;
import unnamed.SpeedCheckListener;
import unnamed.FragmentSpeedCheckAdListener;
import unnamed.GaugeMapper;
import unnamed.SpeedTestDbHelper;
import unnamed.Analytics;
import unnamed.AppUtils;

import vpn.client.model.SpeedTest;

public class FragmentSpeedCheck extends Fragment {

    private final String logTag = "FragmentSpeedCheck";
    private Context context;
    @BindView(R.id.btn_test)
    TextView btnTest;
    @BindView(R.id.iv_needle)
    AppCompatImageView ivNeedle;

    public @BindView(R.id.progress)
    ProgressBar progress;

    public @BindView(R.id.tv_ping_title)
    TextView tvPingTitle;

    public @BindView(R.id.tv_ping_value)
    TextView tvPingValue;

    public @BindView(R.id.tv_download_title)
    TextView tvDownloadTitle;

    public @BindView(R.id.tv_download_value)
    TextView tvDownloadValue;

    public @BindView(R.id.tv_upload_title)
    TextView tvUploadTitle;

    public @BindView(R.id.tv_upload_value)
    TextView tvUploadValue;

    public @BindView(R.id.tv_speed_title)
    TextView tvSpeedTitle;

    public @BindView(R.id.tv_speed_value)
    TextView tvSpeedValue;

    @BindView(R.id.tv_speed_test_guide)
    TextView tvSpeedTestGuide;

    /**
     * Unit string read from preferences in onCreateView and inserted into the download and upload
     * result texts.
     */
    private String speedUnit;
    private SpeedTest speedTest;
    private int progressCount;

    /**
     * Holds the last unmapped value passed to animateNeedle, not degrees, so the next animation
     * starts where the previous one ended.
     */
    private float lastNeedleAngle = 0;

    private Unbinder butterKnifeUnbinder;
    private AppPrefs appSettings;

    private AdConfig remoteConfig;

    @BindView(R.id.layout_ads)
    public ViewGroup layoutAds;

    private NoNetworkDialog noInternetDialog;
    /**
     * The handler and runnable are set only from outside through the static setters; this class
     * only stores and returns them.
     */
    private Handler uiHandler;
    private Runnable speedUpdater;

    private float currentSpeed;

    private SpeedTestAPI speedTestApi;

    private SpeedTestDbHelper speedCheckHelper;

    private MatrixNativeAd nativeAd;

    @BindView(R.id.ad_container)
    MatrixNativeAdView layoutAdContainer;

    // Accessors used by the speed test and ad listeners.
    public static float setCurrentSpeed(FragmentSpeedCheck fragment, float currentSpeed) {
        // Each setter returns the value it stored, like the value of a plain assignment
        // expression, so callers can use it inline.
        fragment.currentSpeed = currentSpeed;
        return currentSpeed;
    }

    public static int setProgressCount(FragmentSpeedCheck fragment, int progressCount) {
        fragment.progressCount = progressCount;
        return progressCount;
    }

    public static Handler setUiHandler(FragmentSpeedCheck fragment, Handler uiHandler) {
        fragment.uiHandler = uiHandler;
        return uiHandler;
    }

    public static Runnable setSpeedUpdater(FragmentSpeedCheck fragment, Runnable speedUpdater) {
        fragment.speedUpdater = speedUpdater;
        return speedUpdater;
    }

    public static String getSpeedUnit(FragmentSpeedCheck fragment) {
        return fragment.speedUnit;
    }

    public static SpeedTest setSpeedTest(FragmentSpeedCheck fragment, SpeedTest speedTest) {
        fragment.speedTest = speedTest;
        return speedTest;
    }

    /**
     * The wrappers below expose private helpers with the fragment passed explicitly, so other
     * classes can drive the gauge, blinking, controls and result texts.
     */
    public static void startNeedleAnimation(FragmentSpeedCheck fragment, float toAngle, long duration) {
        fragment.animateNeedle(toAngle, duration);
    }

    public static void clearBlink(FragmentSpeedCheck fragment, TextView textView) {
        fragment.stopBlink(textView);
    }

    public static void setTestRunning(FragmentSpeedCheck fragment, boolean running) {
        fragment.setControlsVisible(running);
    }

    public static SpeedTest getSpeedTest(FragmentSpeedCheck fragment) {
        return fragment.speedTest;
    }

    public static void moveNeedleTo(FragmentSpeedCheck fragment, float toAngle) {
        fragment.rotateNeedleTo(toAngle);
    }

    public static void blink(FragmentSpeedCheck fragment, TextView textView) {
        fragment.startBlink(textView);
    }

    public static SpeedTestDbHelper getSpeedCheckHelper(FragmentSpeedCheck fragment) {
        return fragment.speedCheckHelper;
    }

    public static Runnable getSpeedUpdater(FragmentSpeedCheck fragment) {
        return fragment.speedUpdater;
    }

    public static Handler getUiHandler(FragmentSpeedCheck fragment) {
        return fragment.uiHandler;
    }

    public static void resetResults(FragmentSpeedCheck fragment) {
        fragment.resetResultTexts();
    }

    public static Context getAttachedContext(FragmentSpeedCheck fragment) {
        return fragment.context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The helper, preferences and ad config are created here because onCreateView reads the
        // preferences, and getSpeedCheckHelper exposes the helper.
        speedCheckHelper = new SpeedTestDbHelper(context);
        appSettings = AppPrefs.getInstance(context);
        remoteConfig = AdConfig.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speedcheck, container, false);

        butterKnifeUnbinder = ButterKnife.bind(this, view);

        // Read each time the view is created, so a unit changed in settings appears when the view
        // is rebuilt.
        speedUnit = appSettings.getUnit();

        tvPingTitle.setText(getString(R.string.ping));
        tvDownloadTitle.setText(getString(R.string.download));
        tvUploadTitle.setText(getString(R.string.upload));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The API must exist before onResume runs, since onResume queries it.
        setupSpeedTestApi();

        noInternetDialog = new NoNetworkDialog(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        resetResultTexts();

        // A test still running on resume is stopped, and the gauge, controls and blinking titles
        // are returned to their idle state.
        if (speedTestApi.isSpeedTestRunning()) {
            speedTestApi.stopSpeedTest();
            resetResultTexts();
            rotateNeedleTo(0);
            setControlsVisible(false);
            stopBlink(tvPingTitle);
            stopBlink(tvDownloadTitle);
            stopBlink(tvUploadTitle);
        }

        Log.i(logTag, "onResume: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The test is stopped before unbinding so it is not left running after the views are
        // cleared.
        if (speedTestApi.isSpeedTestRunning()) {
            speedTestApi.stopSpeedTest();
        }
        butterKnifeUnbinder.unbind();

        Log.i(logTag, "onDestroyView: ");
    }

    @OnClick(R.id.btn_test)
    public void onClickedSpeedCheck() {
        Analytics.getInstance().logEvent("CLICK_BUTTON_SPEED_TEST");
        if (AppUtils.isNetworkAvailable(context)) {
            speedTestApi.startSpeedTest();
            // Ad loads are throttled by time. If the interval were 60000 ms and the last request
            // was 30000 ms ago, the difference is below the interval and no ad loads; at 90000 ms
            // it loads.
            if (System.currentTimeMillis() - AppPrefs.getInstance(context).getTimeRequestAdsNtSpeedTest() > AppUtils.getAdRequestInterval()) {
                loadNativeAd();
            }
        } else {
            // Without a network the test is not started, and the dialog created in onViewCreated
            // is shown instead.
            noInternetDialog.show();
        }
    }


    private void setupSpeedTestApi() {
        speedTestApi = new SpeedTestAPI(context, new SpeedCheckListener(this));
        // The instance is also published through the singleton's static field, so code outside
        // this fragment can reach the same API.
        SpeedTestAPISingleton.getInstance();
        SpeedTestAPISingleton.speedTestAPI = speedTestApi;
    }


    private void rotateNeedleTo(float toAngle) {
        animateNeedle(toAngle, 100);
    }

    private void animateNeedle(float toAngle, long duration) {

        // GaugeMapper maps both ends from input values to degrees, so lastNeedleAngle stays in
        // input units. For example, after rotateNeedleTo(0) the next animation starts from the
        // mapped angle of 0.
        float toDegree = GaugeMapper.mapSpeedToAngle(toAngle);
        float fromDegree = GaugeMapper.mapSpeedToAngle(lastNeedleAngle);

        // A pivot at half width and half height rotates the needle image about its own centre.
        RotateAnimation mNeedleAnimation = new RotateAnimation(
                fromDegree,
                toDegree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        mNeedleAnimation.setInterpolator(new LinearInterpolator());
        mNeedleAnimation.setDuration(duration);

        // The view may be null after unbind; lastNeedleAngle is still updated in that case.
        if (ivNeedle != null) {
            ivNeedle.startAnimation(mNeedleAnimation);
        }

        lastNeedleAngle = toAngle;
    }

    private void startBlink(TextView textView) {
        // Alpha fades from opaque to transparent in 200 ms and, with REVERSE and INFINITE repeats,
        // back again. One full blink takes 400 ms and repeats until stopBlink clears it.
        Animation gaugeBlinkAnim = new AlphaAnimation(1.0f, 0.0f);
        gaugeBlinkAnim.setDuration(200);
        gaugeBlinkAnim.setRepeatCount(Animation.INFINITE);
        gaugeBlinkAnim.setRepeatMode(Animation.REVERSE);

        if (textView != null) {
            textView.startAnimation(gaugeBlinkAnim);
        }
    }

    private void stopBlink(TextView textView) {
        if (textView != null) {
            textView.clearAnimation();
        }
    }

    private void setControlsVisible(boolean visible) {
        try {
            // visible=true means a test is running: the start button and guide are hidden and the
            // live speed readout is shown, while false does the opposite. Any exception, such as
            // one from views cleared by unbind, is printed and ignored.
            btnTest.setVisibility(visible ? View.GONE : View.VISIBLE);
            tvSpeedTestGuide.setVisibility(visible ? View.GONE : View.VISIBLE);
            tvSpeedTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
            tvSpeedValue.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetResultTexts() {
        try {
            // Format strings are parsed as HTML so any markup in them renders. Ping takes the
            // integer 0 with "ms", while download and upload take the text "0.00" with the stored
            // unit.
            tvPingValue.setText(Html.fromHtml(getString(R.string.ping_0, 0, "ms")));
            tvDownloadValue.setText(Html.fromHtml(getString(R.string.download_0, "0.00", speedUnit)));
            tvUploadValue.setText(Html.fromHtml(getString(R.string.upload_0, "0.00", speedUnit)));
            tvSpeedTitle.setText("");
            tvSpeedValue.setText("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadNativeAd() {
        try {
            AdConfig config = AdConfig.getInstance();
            AdMobNativeOptions admobOptions = new AdMobNativeOptions.Builder()
                    .setEnabled(config.isGadEnabled("nt_speed_test_live"))
                    .setAdUnitId(config.getGadValue("nt_speed_test", "Y2EtYXBwLXB1Yi00OTg3MDQ3MjQwNDU5MzIzLzg2NjYzMjE2NDM="))
                    .setDeviceList(AdDeviceUtil.getDeviceList(context))
                    .build();

            nativeAd = new MatrixNativeAd.Builder(context)
                    .setEnabled(config.isAdEnabled("nt_speed_test_live"))
                    .setAdMobOptions(admobOptions)
                    .setAdPriority(AppUtils.useCrossPromoAds() ? "cp" : config.getExtraString("p_nt_speed_test"))
                    .setAdPlacementName("speed_test")
                    .setAdView(layoutAdContainer, new NativeAdViewListenerImpl(context))
                    .setTemplateStyle("banner_1".equalsIgnoreCase(AppSettings.getInstance().getNativeAdStyle()) ? TemplateStyle.BANNER_1 : TemplateStyle.BANNER_2)
                    .setTemplateOptions(new MatrixNativeAdViewOptions.Builder<>(context)
                            .setAdViewOptions(BaseViewBuilder.create()
                                    .setColorRes(R.color.blue)
                                    .setCornerRadius(4))
                            .build()
                    )
                    .setListener(new FragmentSpeedCheckAdListener(this))
                    .build();
            // Results go to the listener built with this fragment. Any exception while building
            // the ad or starting the load is printed and ignored.
            nativeAd.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
