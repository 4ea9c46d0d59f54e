/*
 * Application subclass that sets up process-wide services at startup. One OkHttp client is shared
 * by the networking library and Picasso. It also initialises Firebase with remote config, the ad
 * SDK, release checks, consent links, a recurring background job and the message center that shows
 * native ads. onCreate stores the instance in a static field so getInstance and the static
 * addMessageCenterAd bridge can reach it. Order matters: configuration, AdConfig and task
 * registration come before ad initialisation and before the message center listeners that later
 * call addMessageCenterAd.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.lanvilia.remoteconfig.RmConfigApp;

import com.androidnetworking.AndroidNetworking;
import com.calrevel.CalreVel;
import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.MatrixNativeAdViewOptions;
import com.calrevel.nativead.template.TemplateStyle;
import com.calrevel.options.CalreVelOptions;
import com.facebook.stetho.Stetho;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import de.blinkt.openvpn.core.ICSOpenVPNApplication;

import net.valvinex.common.latestrelease.LatestRelease;
import net.idik.lib.cipher.so.CipherClient;

import unnamed.AppAttachHelper;
import unnamed.AppTaskListener;
import unnamed.VpnAdCloseListener;
import unnamed.VpnAdLoadListener;
import unnamed.VpnAdOpenListener;
import unnamed.MessageCenterAdListener;
import unnamed.AppSettings;
import unnamed.AdConfig;
import unnamed.BaseViewBuilder;
import unnamed.AppConfigManager;
import unnamed.ConfigBuilder;
import unnamed.MessageRouter;
import unnamed.MessageCenter;
import unnamed.VpnManager;
import unnamed.HttpConfigBuilder;
import unnamed.AppConfig;
import unnamed.ConsentManager;
import unnamed.ConsentConfig;
import unnamed.AppLog;
import unnamed.NoOpLogSink;
import unnamed.RetryPolicy;
import unnamed.AppPrefs;

import okhttp3.OkHttpClient;
import unnamed.AdDeviceUtil;
import unnamed.NativeAdViewListenerImpl;
import unnamed.NativeAdManager;
import unnamed.Analytics;
import unnamed.AlviTiaPriority;

import vpn.client.activity.MainActivity;
import vpn.client.service.MyJobservice;
import vpn.client.task.AdxExecuteTask;
import vpn.client.task.AppMessageExecuteTask;

public class MainApplication extends ICSOpenVPNApplication {

    private final String TAG = MainApplication.class.getSimpleName();

    /**
     * Set at the start of onCreate, so it is null until the application object has been created.
     */
    private static MainApplication instance;

    /**
     * Created lazily by getJobDispatcher and reused, so scheduling and cancelling go through the
     * same dispatcher.
     */
    private FirebaseJobDispatcher jobDispatcher;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so code run during the init calls below can already use
        // getInstance.
        instance = this;

        Stetho.initializeWithDefaults(this);

        // The log sink is installed before the rest of startup, so messages logged during init
        // reach it.
        log();

        // The same OkHttpClient instance backs both AndroidNetworking and the Picasso downloader,
        // so both use the settings built by HttpConfigBuilder.
        OkHttpClient httpConfig = new HttpConfigBuilder().build();
        AndroidNetworking.initialize(this, httpConfig);
        Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new OkHttp3Downloader(httpConfig)).build());
        Analytics.init(this);

        // From API 28 a WebView data directory can't be shared between processes, and
        // setDataDirectorySuffix must run before the first WebView in the process is created,
        // which is why it sits this early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(MessageCenter.getAppId(this));
        }

        // Firebase and remote config come first; initCalreVel and the ad code rely on AdConfig and
        // AppSettings being set up here.
        initFirebaseAndConfig();
        initCalreVel();
        initLatestRelease();
        initAnalyticsLib();
        scheduleJob();

        initVpnApi();

        NativeAdManager.init(this);

        // The VPN manager's running flag simply mirrors the debug build flag here.
        VpnManager.getInstance().setRunning(AppConfig.DEBUG);
    }

    public Class getMainClass() {
        return MainActivity.class;
    }

    /**
     * The first call builds the dispatcher with the Google Play driver, and every later call
     * returns that same instance.
     */
    public FirebaseJobDispatcher getJobDispatcher() {
        // Create new Dispatcher using the Google Play driver.
        if (jobDispatcher == null) {
            jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        }
        return jobDispatcher;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // attachBaseContext runs before onCreate, so AppAttachHelper sees the application before
        // any of the setup above.
        AppAttachHelper.attach(this);
    }

    /*
     ----------- Tasks -----------
     */

    private void registerTasks() {

        // Maps message actions to task classes: the router's activity action runs AdxExecuteTask
        // and "A" runs AppMessageExecuteTask, with AppTaskListener receiving task callbacks; it is
        // called from initFirebaseAndConfig after AdConfig.init.
        MessageRouter.getInstance()
                .registerTask(MessageRouter.activityAction, AdxExecuteTask.class)
                .registerTask("A", AppMessageExecuteTask.class)
                .setListener(new AppTaskListener(this));

    }

    /*
     ----------- Job scheduler -----------
     */

    private void scheduleJob() {
        // mustSchedule throws when scheduling fails; the catch prints the error and cancels by the
        // job's tag so no job with that tag stays registered.
        Job jobRequest = buildJob(getJobDispatcher());
        try {
            getJobDispatcher().mustSchedule(jobRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // Scheduling failed, cancel the job by its tag
            getJobDispatcher().cancel(jobRequest.getTag());
        }
    }

    private Job buildJob(final FirebaseJobDispatcher dispatcher) {
        // Recurring job that asks to start immediately and backs off exponentially between
        // retries; the tag built here is the one scheduleJob cancels on failure.
        return dispatcher.newJobBuilder()
                .setService(MyJobservice.class)
                .setTag("KiwiVPN-JOB")
                .setTrigger(Trigger.NOW)
                .setLifetime(2)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setRecurring(true)
                .build();
    }

    private void initCalreVel() {
        // The ad SDK gets the app id from a string resource, enables a second network, and turns
        // its logger on only in debug builds.
        CalreVel.initialize(this,
                new CalreVelOptions.Builder()
                        .withAdMob(getString(R.string.ad_matrix_adx))
                        .withFAN()
                        .enableLogger(AppConfig.DEBUG)
                        .build()
        );
    }

    private void initFirebaseAndConfig() {
        // Firebase is initialised first because its app instance is handed to ConfigBuilder.
        FirebaseApp app = FirebaseApp.initializeApp(this);
        AppSettings.init(this);

        // A failure in either config library is printed and swallowed, so AdConfig.init and
        // registerTasks still run and startup continues.
        try {
            AppConfigManager.initialize(new ConfigBuilder(this, CipherClient.dkey())
                    .setFirebaseApp(app));

            RmConfigApp.initialize(new RmConfigApp.Options(this).appCode(CipherClient.dkey()));

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        AdConfig.init(this);
        registerTasks();
    }

    private void initLatestRelease() {
        // Release checking is optional: any exception from init is printed and startup carries on.
        try {
            LatestRelease.init(this, new RetryPolicy(
                    CipherClient.dkey(), true
            ));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void initAnalyticsLib() {
        // Both URLs are read from AppPrefs at startup; changes to those links later are not picked
        // up here.
        ConsentManager.init(
                this,
                new ConsentConfig()
                        .setPolicyUrl(AppPrefs.getInstance(this).getExtrasTos())
                        .setTermsUrl(AppPrefs.getInstance(this).getDocUrl())
        );
    }

    private void initVpnApi() {
        // Subscribes the message center to two channels and attaches listeners; VpnAdCloseListener
        // reaches back into this class through the static addMessageCenterAd bridge.
        MessageCenter.getInstance(this)
                .setActivityClass(MainActivity.class)
                .subscribeChannels("vpn", "msc_vpn")
                .setOpenListener(new VpnAdOpenListener(this))
                .setLoadListener(new VpnAdLoadListener(this))
                .setCloseListener(new VpnAdCloseListener(this));
    }

    // Accessor used by VpnAdCloseListener
    public static void addMessageCenterAd(MainApplication app, ViewGroup adContainer) {
        // Static bridge so a listener outside this class can reach the private method.
        app.addMessageCenterAd(adContainer);
    }

    private void addMessageCenterAd(ViewGroup adContainer) {
        // Builds a native ad for the message center. Both enabled flags come from the same
        // AdConfig key, and the ad unit falls back to the built-in default when remote config has
        // no value.
        MatrixNativeAdView nativeAdView = new MatrixNativeAdView(adContainer.getContext());
        AdMobNativeOptions adMobNativeOptions = new AdMobNativeOptions.Builder()
                .setEnabled(AdConfig.getInstance().isGadEnabled("nt_message_center_live"))
                .setAdUnitId(AdConfig.getInstance().getGadValue("nt_message_center", "Y2EtYXBwLXB1Yi00OTg3MDQ3MjQwNDU5MzIzLzE2MzM2NTQyMTA="))
                .setDeviceList(AdDeviceUtil.getDeviceList(this))
                .build();
        // Clearing the container first makes a repeated call replace the previous ad view instead
        // of stacking a second one.
        adContainer.removeAllViews();
        adContainer.addView(nativeAdView);

        new MatrixNativeAd.Builder(this)
                .setEnabled(AdConfig.getInstance().isAdEnabled("nt_message_center_live"))
                .setAdMobOptions(adMobNativeOptions)
                .setAdPriority(AlviTiaPriority.isForced()? "cp" : AdConfig.getInstance().getExtraString("p_nt_message_center"))
                .setAdPlacementName("message_center")
                .setAdView(nativeAdView, new NativeAdViewListenerImpl(this))
                .setTemplateOptions(
                        new MatrixNativeAdViewOptions.Builder<>(this)
                                .setAdViewOptions(BaseViewBuilder.create()
                                        .setBaseHeight(R.dimen.space_8x)
                                        .setCornerRadius(4)
                                )
                                .build()
                )
                .setTemplateStyle("banner_1".equalsIgnoreCase(AppSettings.getInstance().getNativeAdStyle())? TemplateStyle.BANNER_1 : TemplateStyle.BANNER_2)
                .setListener(new MessageCenterAdListener(this, adContainer))
                .build()
                .load();
    }

    private void log() {
        AppLog.setSink(new NoOpLogSink());
    }

}
