/*
 * Runs the VPN client's home screen. It binds views with ButterKnife, follows VPN state through a
 * sticky EventBus subscription, and starts or stops connections through two managers: a
 * VpnController for Server entries and a VpnManager for VpnServerInfo entries, chosen by the
 * fast-server flag in AppPrefs. Lifecycle callbacks attach and release the managers, the
 * connectivity receiver and the event subscription, and onResume reads the fragment arguments once
 * to switch servers, open the location picker or connect after a delay. Each connect attempt
 * disables the button, shows a spinner and posts a 20-second timeout runnable, and a state event
 * of 1 hides the spinner and cancels that timeout. Around connecting and disconnecting, wallet
 * observers are queried depending on prefs counters, the stored server IP and the country, while
 * static accessors expose private state to the outside callbacks and tasks.
 */
package vpn.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valvinex.vpn.core.fast.model.Server;
import valvinex.vpn.core.model.VpnServerInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.valvinex.common.latestrelease.LatestRelease;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AdConfig;
import unnamed.AdPacer;
import unnamed.AppConfigManager;
import unnamed.AppUtils;
import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.Analytics;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.BonusEarnObserver;
import unnamed.ConnectDialog;
import unnamed.ConnectListener;
import unnamed.CountrySelectTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FastServerListCallback;
import unnamed.FragmentHomeRefreshTask;
import unnamed.HomeAdapter;
import unnamed.HomeConnectDialog;
import unnamed.HomeRefreshRunnable;
import unnamed.HomeRefreshRunnableSecond;
import unnamed.DeServerSpendListener;
import unnamed.RuServerSpendListener;
import unnamed.ItServerSpendListener;
import unnamed.UsServerSpendListener;
import unnamed.FrServerSpendListener;
import unnamed.CaServerSpendListener;
import unnamed.ChServerSpendListener;
import unnamed.LuServerSpendListener;
import unnamed.GbServerSpendListener;
import unnamed.CenterMessage;
import unnamed.MessageCenter;
import unnamed.NoNetworkDialog;
import unnamed.NativeAdManager;
import unnamed.NetworkStateReceiver;
import unnamed.NewsAdapter;
import unnamed.NewsListTypeToken;
import unnamed.ReviewListTypeToken;
import unnamed.ServerHolder;
import unnamed.ServerListLoadCallback;
import unnamed.ServerListLoadCallbackSecond;
import unnamed.ServerLoader;
import unnamed.ServerRepository;
import unnamed.DataReportManager;
import unnamed.SpendRefreshListener;
import unnamed.SpendRefreshListenerSecond;
import unnamed.TaskWrapper;
import unnamed.TierEarnObserver;
import unnamed.VideoAdapter;
import unnamed.VipBonusPurchaseObserver;
import unnamed.VipServerEarnObserver;
import unnamed.VipServerPurchaseObserver;
import unnamed.VipTierPurchaseObserver;
import unnamed.VpnController;
import unnamed.VpnManager;
import unnamed.VpnServerFetcher;
import unnamed.VpnStateEvent;

import vpn.client.activity.SelectLocationActivity;
import vpn.client.ads.NativeAdActivity;
import vpn.client.ads.SNativeAdView;
import vpn.client.dialogs.DisconnectVpnDialog;
import vpn.client.event.EarnPointsEvent;
import vpn.client.model.News;
import vpn.client.model.UserReview;
import vpn.client.views.ConnectionButton;
import vpn.client.views.ConnectionStatusView;
import vpn.client.views.PointToLineRotate;
import vpn.wallet.VpnWallet;

/**
 * The host activity must be an AppCompatActivity, because every wallet call casts the stored
 * context to that type. Most methods also assume onAttach has already run, since context, prefs
 * and both managers are first assigned there.
 */
public class FragmentHome extends Fragment {
    private final static String TAG = "FragmentHome";
    /**
     * Milliseconds (20 s) before timeoutRunnable fires. Only hideLoadingIndicator cancels it, and
     * that method runs on a state event of 1, on a UI reset and on a completed connect.
     */
    private final static long TIMEOUT_CONNECTION = 20000;

    /**
     * ButterKnife fills these fields in onCreateView, and unbind in onDestroyView sets them back
     * to null. That is why delayed callbacks and onResume check the views for null or wrap their
     * use in try blocks.
     */
    @BindView(R.id.status_country_view) ConnectionStatusView statusCountryView;
    @BindView(R.id.connectButton) public ConnectionButton connectButton;
    @BindView(R.id.tvStatusConnected) TextView tvStatusConnected;
    @BindView(R.id.ivStatusConnect) AppCompatImageView ivStatusConnect;
    @BindView(R.id.tvStatusConnected2) TextView tvStatusConnected2;
    @BindView(R.id.ivStatusConnect2) AppCompatImageView ivStatusConnect2;
    @BindView(R.id.layout_quick_launch) ViewGroup layoutQuickLaunch;
    @BindView(R.id.layout_quick_cp) ViewGroup layoutQuickCp;
    @BindView(R.id.scroll_view) ScrollView scrollView;
    @BindView(R.id.iv_avatar_user) ImageView ivAvatarUser;
    @BindView(R.id.tv_name_user) TextView tvNameUser;
    @BindView(R.id.tv_comment_user) TextView tvCommentUser;
    @BindView(R.id.layoutRate) ViewGroup layoutRate;
    @BindView(R.id.layout_video) ViewGroup layoutVideo;
    @BindView(R.id.layout_news) ViewGroup layoutNews;
    @BindView(R.id.mRecyclerView) RecyclerView rvNews;
    @BindView(R.id.rv_video) RecyclerView rvVideo;
    @BindView(R.id.rv_tools) RecyclerView rvTools;
    @BindView(R.id.btnRateCtaText)
    TextView btnRateCtaText;
    @BindView(R.id.iv_icon_app_cp)
    ImageView ivIconAppCp;
    @BindView(R.id.tv_app_name_cp)
    TextView tvAppNameCp;
    @BindView(R.id.iv_icon_ads)
    ImageView ivIconAds;

    @BindView(R.id.mPointToLineRotate)
    PointToLineRotate mPointToLineRotate;
    @BindView(R.id.layout_native_home)
    SNativeAdView layoutNativeHome;
    @BindView(R.id.gif_bee_anim)
    GifImageView gifBeeAnim;

    /**
     * Holds the state code of the most recent VpnStateEvent, and that code picks the branch in
     * updateStatus.
     */
    private int lastStatus;
    // Vpn connect

    private VpnServerInfo currentServer;
    /**
     * fastServer and the currentServer above it are the selected entries for the VpnController
     * path and the VpnManager path. Both are re-read from the managers in onAttach, onVpnConnected
     * and awardRecentPoints.
     */
    private Server fastServer;


    /**
     * These three lists are candidate pools for random connects and for restoring the saved
     * country. They start empty, not null, and outside classes reach them through
     * getFastServersOf, getServerInfosOf and getFallbackServersOf.
     */
    private List<Server> fastServers = new ArrayList<>();
    private List<VpnServerInfo> serverInfos = new ArrayList<>();
    private List<VpnServerInfo> fallbackServers = new ArrayList<>();


    private Context context;
    /**
     * Created together with the fragment. It is registered for CONNECTIVITY_ACTION in
     * onViewCreated and unregistered in onDestroyView, so each created view registers it exactly
     * once.
     */
    private NetworkStateReceiver networkReceiver = new NetworkStateReceiver(this, null);
    private AppPrefs prefs;
    private Unbinder unbinder;
    private DisconnectVpnDialog disconnectDialog;
    private VpnController connectionManager;
    private VpnManager vpnStateManager;
    private ServerLoader serverLoader;
    private ServerRepository vpnListener;
    private VpnServerFetcher statusListener;
    private NoNetworkDialog networkHelper;
    /**
     * Bound to the Looper of the thread that constructs the fragment. It carries the delayed
     * scrolls, connects, refreshes and the timeout, and onDestroyView drops everything still
     * queued on it.
     */
    private Handler handler = new Handler();

    /**
     * Set to true at the start of doConnectVpn. Outside classes read and write it through
     * isConnectingOf and setConnectingOf.
     */
    private boolean connecting = false;
    /**
     * When true, the next onResume opens the location picker and returns before it reads any
     * arguments.
     */
    private boolean pendingReconnect = false;
    /**
     * scheduleTimeout posts this runnable and hideLoadingIndicator removes it. Because
     * scheduleTimeout removes any pending copy before posting, at most one copy is ever queued.
     */
    private Runnable timeoutRunnable = new FragmentHomeRefreshTask(this);
    /**
     * Assigned in onViewCreated and handed out through getQuickConnectActionOf. Running it calls
     * connectToRandomServer.
     */
    private ConnectListener quickConnectAction;
    /**
     * Starts collecting on the first connection after a reset, in onVpnConnected, and stops in
     * onDisconnectRequested.
     */
    private DataReportManager firstOpenTracker;

    /**
     * Fragment requires a public no-argument constructor so the framework can re-create the
     * fragment from saved state.
     */
    public FragmentHome() {
    }

    @Override
    public void onAttach(Context context) {
        // Sets up state that outlives the view. The controller is built only when it is still
        // null, so re-attaching the same instance keeps the existing controller, while
        // currentServer and fastServer are read again on every attach.
        super.onAttach(context);
        this.context = context;
        prefs = AppPrefs.getInstance(context);
        AppSettings.getInstance().fetchConfig();
        vpnStateManager = VpnManager.getInstance();
        if (connectionManager == null)
            connectionManager = new VpnController(context);
        currentServer = VpnManager.getInstance().getServerInfo();
        fastServer = connectionManager.getServer();
        firstOpenTracker = new DataReportManager(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the EventBus registration. The subscriber is sticky, so EventBus
        // can call updateStatus during register, and that method touches the bound views.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // EventBus throws if the same subscriber registers twice, so the isRegistered check guards
        // view re-creation.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        Log.i(TAG, "onCreateView: ");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated: ");
        // The order matters. initListeners starts the server loader, restoreCountryStatus relies
        // on the servers read in onAttach, and both dialogs below must exist before a click
        // handler uses networkHelper or disconnectDialog.
        initListeners();
        restoreCountryStatus();
        initQuickConnectAction();
        initNativeAd();
        disconnectDialog = new DisconnectVpnDialog(this);
        networkHelper = new NoNetworkDialog(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with the unregisterReceiver call in onDestroyView.
        context.registerReceiver(networkReceiver, intentFilter);
        setupNewsList();
        setupVideoList();
        setupToolList();
        scrollView.setFocusable(false);
        try {
            // The dialog appears only when the share counter is 0 and both session flags hold.
            // Raising the counter afterwards (0 to 1) fails the first test on every later view, so
            // the dialog shows at most once until something resets the counter. Any exception from
            // prefs is logged and the view goes on without the dialog.
            if (AppPrefs.getInstance(context).getShowDialogNewShare() == 0 && AppPrefs.getInstance(context).isShowIntroductionCoins() && AppPrefs.getInstance(context).isSessionShowDialogApp()) {
                // Confirming the dialog runs the same doConnectVpn path as the connect button uses
                // when no connection is up.
                new ConnectDialog(context, () -> {
                    doConnectVpn();
                }).show();
                prefs.setShowCheckinDialog(true);
                prefs.setShowDialogNewShare(AppPrefs.getInstance(context).getShowDialogNewShare() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ");
        // The controller's onResume is paired with this fragment's onStart, and its onStop with
        // onStop.
        connectionManager.onResume();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop: ");
        // Undoes the controller-side event registration for the time the fragment is stopped.
        vpnStateManager.unregisterEventBus();
        connectionManager.onStop();
        super.onStop();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause: ");
        // Undoes bindAndResume from onResume, so each pause and resume pair binds the state
        // manager once.
        vpnStateManager.unbind(context);
        connectionManager.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume: ");
        // Scrolls back to the top 100 ms later. If the view is destroyed first, onDestroyView
        // removes this post.
        handler.postDelayed(this::scrollToTop, 100);
        super.onResume();
        // Three outcomes. If the user is not ad-free, is online and native ads are enabled, an ad
        // loads and its container shows. If the user is ad-free or offline, the container is
        // hidden. If only the enabled check fails, the container keeps its current visibility.
        if (!AppUtils.isAdFree() && AppUtils.isNetworkAvailable(context)) {
            if (AppUtils.isNativeAdEnabled(context)) {
                NativeAdManager.getInstance().buildAd().loadAd();
                if (layoutNativeHome != null) {
                    layoutNativeHome.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (layoutNativeHome != null) {
                layoutNativeHome.setVisibility(View.GONE);
            }
        }
        String currentStar = AppSettings.getInstance().getHomeRateCta();
        // TextUtils.equals accepts null, so a missing setting, like any value other than the two
        // handled ones, falls through to the rate_us label.
        if (TextUtils.equals(currentStar, "write_review")) {
            if (btnRateCtaText != null) {
                btnRateCtaText.setText(getString(R.string.write_review));
            }
        } else if (TextUtils.equals(currentStar, "give_stars")) {
            if (btnRateCtaText != null) {
                btnRateCtaText.setText(getString(R.string.give_us_5_star));
            }
        } else {
            if (btnRateCtaText != null) {
                btnRateCtaText.setText(getString(R.string.rate_us));
            }
        }
        // Builds a fresh tools adapter on every resume, replacing the one set in onViewCreated.
        setupToolList();
        List<UserReview> reviews = parseUserReviews(prefs.getListReview());
        // Picks one stored review at random. With three reviews, nextInt(3) returns 0, 1 or 2, and
        // the same index feeds the name, the comment and the avatar. An empty or missing review
        // string gives an empty list, which hides the block and clears the rate cache.
        if (reviews.size() > 0) {
            if (layoutRate != null) {
                layoutRate.setVisibility(View.VISIBLE);
            }
            Random random = new Random();
            int index = random.nextInt(reviews.size());
            if (tvNameUser != null) {
                tvNameUser.setText(reviews.get(index).getUserName());
            }
            if (tvCommentUser != null) {
                tvCommentUser.setText(reviews.get(index).getCommentUser());
            }
            if (ivAvatarUser != null) {
                Picasso.get().load(reviews.get(index).getUserAvatar()).into(ivAvatarUser);
            }
        } else {
            if (layoutRate != null) {
                layoutRate.setVisibility(View.GONE);
            }
            AppUtils.clearRateCache(context);
        }
        // Rebinds the state manager before the checks below ask whether a VPN is connected.
        vpnStateManager.bindAndResume(context);
        // A stale state is torn down when neither manager reports a connection, except when the
        // first-connect counter is exactly 1. doConnectVpn and handleSelectedServer raise that
        // counter, so after the first attempt (0 to 1) a resume does not disconnect it. A
        // cancelled permission sets the counter back to 0 in updateStatus, which re-enables this
        // reset.
        if (!VpnManager.isVpnConnected() && !connectionManager.isConnected() && prefs.getFirstConnect() != 1) {
            resetVpnState();
            resetConnectionUi();
        }
        // Returns before the arguments are consumed, so any flags they hold stay in place for a
        // later resume.
        if (pendingReconnect) {
            openSelectLocation();
            pendingReconnect = false;
            return;
        }

        // Every flag works independently. For example, from_select_server and change_ip both set
        // would reconnect to the saved server and also open the picker. The arguments are cleared
        // at the end, so each flag acts only once.
        if (getArguments() == null) return;
        boolean autoConnect = getArguments().getBoolean("auto_connect", false);
        boolean change_ip = getArguments().getBoolean("change_ip", false);
        boolean noti_connect = getArguments().getBoolean("noti_connect", false);
        boolean open_server_from_wallet = getArguments().getBoolean("open_server_from_wallet", false);
        boolean from_select_server = getArguments().getBoolean("from_select_server", false);
        if (from_select_server) {
            handleSelectedServer();
        }
        if (open_server_from_wallet) {
            openSelectLocation();
        }
        if (noti_connect) {
            // After one second this simulates a button tap. It connects if no VPN is up and opens
            // the disconnect dialog otherwise.
            handler.postDelayed(() -> {
                onConnectButtonClick();
            }, 1000);
        }
        if (autoConnect) {
            // Connects after one second through the same path the connect dialog uses.
            handler.postDelayed(this::doConnectVpn, 1000);
        }
        if (change_ip) {
            openSelectLocation();
        }
        // Clearing the arguments stops the same flags from firing again on the next resume.
        setArguments(null);
    }

    private void scrollToTop() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: ");
        // After unbind the bound view fields are null, which is why later callbacks check them for
        // null or catch exceptions.
        unbinder.unbind();
        LatestRelease.cancelUpdateRequests();
        EventBus.getDefault().unregister(this);
        // Releases the state manager bound in onResume.
        if (vpnStateManager != null) vpnStateManager.release(context);
        if (networkReceiver != null) context.unregisterReceiver(networkReceiver);
        // Drops every pending post, including delayed connects, the timeout and refresh runnables,
        // so none of them runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(null);
    }

    /**
     * Returns the controller created in onAttach. It is null if the fragment has never been
     * attached.
     */
    public VpnController getConnectionManager() { return connectionManager; }

    public VpnManager getVpnStateManager() { return vpnStateManager; }

    @OnClick(R.id.status_country_view)
    public void selectCountry() {
        // When offline this only shows the no-network dialog. Otherwise CountrySelectTask receives
        // this fragment, an ad key and the configured extra time, and TaskWrapper runs it.
        if (!AppUtils.isNetworkAvailable(context)) {
            networkHelper.show();
            return;
        }
        Analytics.getInstance().logEvent("CLICK_SELECT_COUNTRY");
        TaskWrapper.
                create(new CountrySelectTask(this,
                        context,
                        "show_ads_select_country",
                        AdConfig.getInstance().getExtraShowAdsSelectCountryTime())).
                run();
    }

    @OnClick(R.id.connectButton)
    public void onConnectButtonClick() {
        // The isShowing check keeps repeated taps from stacking no-network dialogs.
        if (!AppUtils.isNetworkAvailable(context)) {
            if (networkHelper.isShowing()) {
                return;
            }
            networkHelper.show();
            return;
        }
        // The VPN counts as connected if either manager reports a connection. Only when both
        // report none does a tap start a connect, and otherwise it asks to disconnect.
        if (!VpnManager.isVpnConnected() && !connectionManager.isConnected()) {
            doConnectVpn();
            return;
        }
        showDisconnectDialog();
    }

    @OnClick(R.id.btnRateCtaText)
    public void onRateClick() {
        Analytics.getInstance().logEvent("HOME_CLICK_RATE");
        // Shows the rate guide over the store 1.5 s after it opens.
        AdPacer.show(context, 1500L);
        // Opens this app's own store page, found by its package name.
        AppUtils.openStore(context, context.getPackageName());
        // The app is marked as rated as soon as the store opens, whatever the user does there.
        prefs.markAppRated();
    }

    @OnClick({R.id.layout_quick_launch_fb, R.id.layout_quick_launch_insta, R.id.layout_quick_launch_tiktok, R.id.layout_quick_cp, R.id.layout_quick_launch_twiter, R.id.layout_quick_launch_whatsapp, R.id.layout_quick_launch_messenger, R.id.layout_quick_launch_amazon})
    public void onViewClicked(View view) {
        try {
            // Each tile launches one fixed package through its launch intent when that package is
            // installed, and otherwise shows a toast. The analytics event is logged in both cases.
            // To add a tile, put its view id in the OnClick list and add a case with the same
            // shape. The surrounding catch logs any exception a launch throws.
            switch (view.getId()) {
                case R.id.layout_quick_launch_fb: {
                    if (isAppInstalled("com.facebook.katana")) {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                        context.startActivity(launchIntent);
                    } else {
                        Toast.makeText(context, "This app not installed", Toast.LENGTH_SHORT).show();
                    }
                    Analytics.getInstance().logEvent("CLICK_QUICK_LUANCH_FB");
                    break;
                }
                case R.id.layout_quick_launch_insta: {
                    if (isAppInstalled("com.instagram.android")) {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                        context.startActivity(launchIntent);
                    } else {
                        Toast.makeText(context, "This app not installed", Toast.LENGTH_SHORT).show();
                    }
                    Analytics.getInstance().logEvent("CLICK_QUICK_LUANCH_INSTA");
                    break;
                }
                case R.id.layout_quick_launch_tiktok: {
                    if (isAppInstalled("com.ss.android.ugc.trill")) {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.ss.android.ugc.trill");
                        context.startActivity(launchIntent);
                    } else {
                        Toast.makeText(context, "This app not installed", Toast.LENGTH_SHORT).show();
                    }
                    Analytics.getInstance().logEvent("CLICK_QUICK_LUANCH_TIKTOK");
                    break;
                }
                case R.id.layout_quick_launch_messenger: {
                    if (isAppInstalled("com.facebook.orca")) {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.facebook.orca");
                        context.startActivity(launchIntent);
                    } else {
                        Toast.makeText(context, "This app not installed", Toast.LENGTH_SHORT).show();
                    }
                    Analytics.getInstance().logEvent("CLICK_QUICK_LUANCH_MESSENGER");
                    break;
                }
                case R.id.layout_quick_launch_whatsapp: {
                    if (isAppInstalled("com.whatsapp")) {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                        context.startActivity(launchIntent);
                    } else {
                        Toast.makeText(context, "This app not installed", Toast.LENGTH_SHORT).show();
                    }
                    Analytics.getInstance().logEvent("CLICK_QUICK_LUANCH_WHATSAPP");
                    break;
                }
                case R.id.layout_quick_launch_twiter: {
                    if (isAppInstalled("com.twitter.android")) {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                        context.startActivity(launchIntent);
                    } else {
                        Toast.makeText(context, "This app not installed", Toast.LENGTH_SHORT).show();
                    }
                    Analytics.getInstance().logEvent("CLICK_QUICK_LUANCH_TWITER");
                    break;
                }
                case R.id.layout_quick_cp: {
                    if (isAppInstalled("com.linecorp.b612.android")) {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.linecorp.b612.android");
                        context.startActivity(launchIntent);
                    } else {
                        Toast.makeText(context, "This app not installed", Toast.LENGTH_SHORT).show();
                    }
                    Analytics.getInstance().logEvent("CLICK_QUICK_LUANCH_CP");
                    break;
                }
                case R.id.layout_quick_launch_amazon: {
                    if (isAppInstalled("com.amazon.mShop.android.shopping")) {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.amazon.mShop.android.shopping");
                        context.startActivity(launchIntent);
                    } else {
                        Toast.makeText(context, "This app not installed", Toast.LENGTH_SHORT).show();
                    }
                    Analytics.getInstance().logEvent("CLICK_QUICK_LUANCH_AMAZON");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky and delivered on the main thread, so a late registration still receives the most
     * recent event. State 0 resets the UI and checks the controller again after 500 ms. State 1
     * hides the spinner, cancels the timeout and posts a refresh after 200 ms. State 2 depends on
     * the connection flags and the message. Any other code resets the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateStatus(VpnStateEvent event) {
        lastStatus = event.getState();
        Log.i(TAG, "updateStatus: " + event.getMessage());
        switch (lastStatus) {
            case 0: {
                // Runs after the UI reset. If the controller still reports a connection 500 ms
                // later, the connected UI is restored.
                handler.postDelayed(this::disconnectIfNeeded, 500);
                resetConnectionUi();
                break;
            }
            case 1: {
                handler.postDelayed(new HomeRefreshRunnable(this), 200);
                hideLoadingIndicator();
                break;
            }
            case 2: {
                // When either manager is still connected, a refresh is posted and the checks below
                // are skipped.
                if (connectionManager.isConnected() || VpnManager.isVpnConnected()) {
                    handler.postDelayed(new HomeRefreshRunnableSecond(this), 100);
                    return;
                }
                // A cancelled permission resets the UI and sets the first-connect counter to 0, so
                // the reset in onResume applies again.
                if (TextUtils.equals("USER_VPN_PERMISSION_CANCELLED", event.getMessage())) {
                    resetConnectionUi();
                    prefs.setFirstConnect(0);
                }
                // When state 2 arrives while online and without a cancelled permission, nothing
                // changes here, and the spinner and timeout stay in place.
                if (!AppUtils.isNetworkAvailable(context)) {
                    resetConnectionUi();
                }
                break;
            }
            default: {
                resetConnectionUi();
                break;
            }
        }
    }

    private void disconnectIfNeeded() {
        // Acts only while the controller still reports a connection. Online, this runs the full
        // connected handling, including its counters. Offline, it disconnects both managers.
        if (!connectionManager.isConnected()) return;
        if (AppUtils.isNetworkAvailable(context)) {
            onVpnConnected();
        } else {
            connectionManager.disconnect();
            vpnStateManager.disconnect(context);
        }
    }

    @Subscribe
    public void onEarnPoint(EarnPointsEvent event) {
        if (event == null) return;
        if ("1".equalsIgnoreCase(event.getFirstOpenApp())) {
            VpnWallet.earn((AppCompatActivity) context, 600);
            prefs.setEarnPointNoti(false);
        } else {
            VpnWallet.earn((AppCompatActivity) context, 200);
            prefs.setEarnPointNoti(false);
        }
    }

    private boolean isAppInstalled(String uri) {
        // getPackageInfo throws when the package is unknown, so the catch turns an uninstalled app
        // into false. On Android 11 and later the answer also depends on the package visibility
        // the manifest declares.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // views
    private void updateCountryStatus(VpnServerInfo server) {
        // A server whose name equals the get_faster_speed label shows as no country. A null server
        // or a null name throws inside the try and is only logged, so no ServerHolder is posted in
        // that case.
        try {
            statusCountryView.setCountry(server.getServerName().equalsIgnoreCase(getString(R.string.get_faster_speed)) ? null : server);
            EventBus.getDefault().post(new ServerHolder(server));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateFastCountryStatus(Server server) {
        // A null server, or a server with a null name, returns without changing the view or
        // posting anything.
        if (server == null) return;
        try {
            if (server.getServerName() != null) {
                statusCountryView.setCountryFast(server.getServerName().equalsIgnoreCase(getString(R.string.get_faster_speed)) ? null : server);
                EventBus.getDefault().post(new ServerHolder(server));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // vpn manager & settings
    private void initListeners() {
        // The two fetchers are only constructed here, with callbacks that wrap this fragment. The
        // loader starts at once, so its callback can act on the fragment while the view is still
        // being set up.
        statusListener = new VpnServerFetcher(new ServerListLoadCallback(this));
        vpnListener = new ServerRepository(new ServerListLoadCallbackSecond(this));
        serverLoader = new ServerLoader(context);
        serverLoader.setCallback(new FastServerListCallback(this));
        serverLoader.start(context);
    }

    private void openSelectLocation() {
        // The extra carries the current country name, or null when the state manager has no
        // server. Offline, only the no-network dialog appears.
        if (!AppUtils.isNetworkAvailable(context)) {
            networkHelper.show();
            return;
        }
        String currentServer = null;
        if (vpnStateManager.getServerInfo() != null) {
            currentServer = vpnStateManager.getServerInfo().getCountryName();
        }
        startActivity(new Intent(context, SelectLocationActivity.class).putExtra("current_server", currentServer));
    }

    private void restoreCountryStatus() {
        // Four cases. With the fast flag on, the label name shows no country, a random choice
        // shows no country, and otherwise fastServer shows. With the fast flag off, the same rules
        // apply to currentServer. A null saved name throws, the exception is logged, and the view
        // keeps its default.
        try {
            if (prefs.isFastServer()) {
                if (prefs.getCurrentServerName().equalsIgnoreCase(getString(R.string.get_faster_speed))) {
                    statusCountryView.setCountryFast(null);
                } else {
                    statusCountryView.setCountryFast(!prefs.isRandomServer() ? fastServer : null);
                }
            } else {
                if (prefs.getCurrentServerName().equalsIgnoreCase(getString(R.string.get_faster_speed))) {
                    statusCountryView.setCountry(null);
                } else {
                    statusCountryView.setCountry(!prefs.isRandomServer() ? currentServer : null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startBeeAnimation() {
        gifBeeAnim.setVisibility(View.VISIBLE);
        // Turns once every 10 seconds about the view's center at a constant speed and repeats
        // without end, until resetConnectionUi clears it.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(10000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.INFINITE);
        gifBeeAnim.startAnimation(rotate);
    }

    private void initQuickConnectAction() {
        // The controller connect path does not use the index arithmetic, so this action always
        // goes through connectToRandomServer's checks in order.
        quickConnectAction = () -> {
            // get all list server and connect
            connectToRandomServer();
        };
    }

    private void connectToRandomServer() {
        // Tries the fast pool first, then serverInfos, then fallbackServers, and starts the
        // connect through the manager that owns the chosen kind of server. Afterwards it marks the
        // choice as random and stores the faster-speed label as the current server name, so
        // restoreCountryStatus later shows no country. Any exception, for example from a list
        // lookup, is logged and skips the bookkeeping after it.
        try {
            // random fast sever or default
            Random random = new Random();
            if (fastServers != null) {
                connectionManager.connect(null);
                connectionManager.scheduleRefresh();
                prefs.setFastServer(true);
            } else {
                if (serverInfos != null) {
                    //random
                    int index = 0;
                    if (serverInfos.size() > 0) {
                        index = random.nextInt((serverInfos.size() - 1) + 1) + 1;
                    }
                    currentServer = serverInfos.get(index);
                    vpnStateManager.connect(getActivity(), currentServer, 0);
                    // The second argument matches the type passed to connect, 0 for serverInfos
                    // and 1 for fallbackServers, and quickConnect reads that type back with
                    // getServerType.
                    prefs.saveSelectedServer(currentServer.toByteArray(), 0);
                } else {
                    if (fallbackServers != null) {
                        //random
                        int index = 0;
                        if (fallbackServers.size() > 0) {
                            index = random.nextInt((fallbackServers.size() - 1) + 1) + 1;
                        }
                        currentServer = fallbackServers.get(index);
                        vpnStateManager.connect(getActivity(), currentServer, 1);
                        prefs.saveSelectedServer(currentServer.toByteArray(), 1);
                    }

                }
            }
            // The spinner and the timeout start only after the connect call has been issued.
            beginConnecting();
            prefs.setRandomServer(true);
            prefs.setCurrentServer(context.getString(R.string.get_faster_speed));
            statusCountryView.setCountry(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupNewsList() {
        List<CenterMessage> messages = MessageCenter.getMessages();
        // The news block is hidden when there are no messages, but the adapter is still attached
        // with the empty list.
        if (messages.size() > 0) {
            layoutNews.setVisibility(View.VISIBLE);
        } else {
            layoutNews.setVisibility(View.GONE);
        }
        // One row that scrolls sideways; the same layout is used for the video and tool lists.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false);
        rvNews.setLayoutManager(layoutManager);
        NewsAdapter adapter = new NewsAdapter(context);
        rvNews.setAdapter(adapter);
        adapter.addNews(messages);
    }

    private void setupVideoList() {
        // Parses the videos setting into a copied list. An empty setting gives no items and hides
        // the block.
        List<News> messages = new ArrayList<>(parseNews(AppSettings.getInstance().getVideosConfig()));
        if (messages.size() > 0) {
            layoutVideo.setVisibility(View.VISIBLE);
        } else {
            layoutVideo.setVisibility(View.GONE);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false);
        rvVideo.setLayoutManager(layoutManager);
        VideoAdapter adapter = new VideoAdapter(context);
        rvVideo.setAdapter(adapter);
        adapter.addNews(messages);
    }

    private void setupToolList() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false);
        rvTools.setLayoutManager(layoutManager);
        // No items are added here, so the adapter supplies its own content.
        HomeAdapter adapter = new HomeAdapter(context);
        rvTools.setAdapter(adapter);
    }

    private void handleSelectedServer() {
        // Offline, only the dialog shows and nothing is torn down.
        if (!AppUtils.isNetworkAvailable(context)) {
            networkHelper.show();
            return;
        }
        // Raises the first-connect counter, tears down any connection, resets the UI, and starts
        // the saved server 500 ms later.
        prefs.setFirstConnect(prefs.getFirstConnect() + 1);
        resetVpnState();
        resetConnectionUi();
        handler.postDelayed(this::quickConnect, 500);
    }

    private void quickConnect() {
        try {
            // The saved code comes from onDisconnectRequested. A random choice saved "BEST", which
            // leads to connect(null) on the controller. Otherwise the fast flag decides which
            // saved form is used.
            if (prefs.getLastConnectCountryCode().equalsIgnoreCase("BEST")) {
                beginConnecting();
                statusCountryView.setCountryFast(null);
                connectionManager.connect(null);
                connectionManager.scheduleRefresh();
            } else {
                if (prefs.isFastServer()) {
                    Server server = new Server();
                    if (fastServers != null) {
                        // Searches for a server whose country code and name both match the saved
                        // ones, and the last match wins. With no match, the blank Server created
                        // above is what gets shown and connected.
                        for (Server candidate : fastServers) {
                            if (candidate.getCountry().equalsIgnoreCase(prefs.getLastConnectCountryCode())
                                    && candidate.getServerName().equalsIgnoreCase(prefs.getLastConnectCountryName())) {
                                server = candidate;
                            }
                        }
                    }
                    beginConnecting();
                    Log.i(TAG, "quickConnect: " + server.toString());
                    updateFastCountryStatus(server);
                    connectionManager.connect(server);
                    connectionManager.scheduleRefresh();
                } else {
                    // Rebuilds the server from the saved bytes and connects with the saved type (0
                    // or 1). Parse failures are caught below and logged.
                    VpnServerInfo vpnServerInfo = VpnServerInfo.parseFrom(prefs.getSelectedServer());
                    beginConnecting();
                    updateCountryStatus(vpnServerInfo);
                    int type = prefs.getServerType();
                    vpnStateManager.connect(getActivity(), vpnServerInfo, type);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<News> parseNews(String json) {
        // Empty or null input gives a new empty list. Malformed JSON makes Gson throw, and this
        // method does not catch it.
        if (TextUtils.isEmpty(json))
            return new ArrayList<>();
        Type type = new NewsListTypeToken(this).getType();
        return new Gson().fromJson(json, type);
    }

    private List<UserReview> parseUserReviews(String json) {
        // Same rules as parseNews, using the review list type token.
        if (TextUtils.isEmpty(json))
            return new ArrayList<>();
        Type type = new ReviewListTypeToken(this).getType();
        return new Gson().fromJson(json, type);
    }

    private void doConnectVpn() {
        // onResume reads this counter to decide whether a disconnected state is torn down.
        prefs.setFirstConnect(prefs.getFirstConnect() + 1);
        // The country code stays empty when there is no telephony service.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = "";
        if (telephonyManager != null)
            countryCode = telephonyManager.getNetworkCountryIso();
        // Two known environment values become ORGANIC and ADS, and any other value passes through
        // unchanged into the event names.
        String source = AppConfigManager.getInstance().getEnvironment();
        String campaign = AppConfigManager.getInstance().getVariant();
        if (source.equalsIgnoreCase("google-play")) source = "ORGANIC";
        if (source.equalsIgnoreCase("google")) source = "ADS";
        if (!TextUtils.isEmpty(campaign)) {
            // Both the check and indexOf ignore case, so the package name is found whatever its
            // case in the campaign value.
            if (campaign.toLowerCase().contains(context.getPackageName().toLowerCase())) {
                // Cuts the campaign at the first occurrence of the package name. For example,
                // "summer" followed by the package name becomes "summer". A value of "not-set"
                // becomes empty, and an empty campaign logs no CONNECT_CAMPAIGN event.
                campaign = campaign.substring(0, campaign.toLowerCase().indexOf(context.getPackageName().toLowerCase()));
            }
            if (campaign.equalsIgnoreCase("not-set")) {
                campaign = "";
            }
        }
        Random random = new Random();
        connecting = true;
        if (prefs.isFastServer()) {
            Log.i(TAG, "doConnectVpn: [1]");
            if (fastServer != null) {
                if (!TextUtils.isEmpty(fastServer.getServerName())) {
                    // A named fast server that is neither the label nor a random pick costs wallet
                    // points, set per country by a setting and 150 for unlisted countries. No
                    // connect call is made in this branch, and the listener that receives this
                    // fragment handles what follows the spend.
                    if (!fastServer.getServerName().equalsIgnoreCase(getString(R.string.get_faster_speed)) && !prefs.isRandomServer()) {
                        if (fastServer.getCountry().equalsIgnoreCase("de"))
                            VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerDePoints()), new DeServerSpendListener(this));
                        else if (fastServer.getCountry().equalsIgnoreCase("ru"))
                            VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerRuPoints()), new RuServerSpendListener(this));
                        else if (fastServer.getCountry().equalsIgnoreCase("it"))
                            VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerItPoints()), new ItServerSpendListener(this));
                        else if (fastServer.getCountry().equalsIgnoreCase("us"))
                            VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerUsPoints()), new UsServerSpendListener(this));
                        else if (fastServer.getCountry().equalsIgnoreCase("fr"))
                            VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerFrPoints()), new FrServerSpendListener(this));
                        else if (fastServer.getCountry().equalsIgnoreCase("ca"))
                            VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerCaPoints()), new CaServerSpendListener(this));
                        else if (fastServer.getCountry().equalsIgnoreCase("ch"))
                            VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerChPoints()), new ChServerSpendListener(this));
                        else if (fastServer.getCountry().equalsIgnoreCase("lu"))
                            VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerLuPoints()), new LuServerSpendListener(this));
                        else if (fastServer.getCountry().equalsIgnoreCase("gb"))
                            VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerGbPoints()), new GbServerSpendListener(this));
                        else if (fastServer.getCountry().equalsIgnoreCase("nl")) {
                            VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerNlPoints()), new SpendRefreshListener(this));
                        } else {
                            VpnWallet.spend((AppCompatActivity) context, 150, new SpendRefreshListenerSecond(this));
                        }
                        // The event names join source, network country and server country, for
                        // example CONNECT_SOURCE_ORGANIC_de.
                        Analytics.getInstance().logEvent("CONNECT_SOURCE_" + source + "_" + fastServer.getCountry());
                        Analytics.getInstance().logEvent("CONNECT_COUNTRY_" + countryCode + "_" + fastServer.getCountry());
                        if (!TextUtils.isEmpty(campaign)) {
                            Analytics.getInstance().logEvent("CONNECT_CAMPAIGN_" + campaign + "_" + fastServer.getCountry());
                        }
                    } else {
                        // beginConnecting schedules the timeout again, but because scheduleTimeout
                        // removes before posting, only one timeout stays pending.
                        scheduleTimeout();
                        beginConnecting();
                        connectionManager.connect(null);
                        connectionManager.scheduleRefresh();
                        prefs.setRandomServer(true);
                        Analytics.getInstance().logEvent("CONNECT_BEST_CHOICE");
                    }

                } else {
                    // A fast server with an empty name falls back to the saved name: it connects
                    // to fastServer itself unless that name is the label or the choice was random.
                    if (!prefs.getCurrentServerName().equalsIgnoreCase(getString(R.string.get_faster_speed)) && !prefs.isRandomServer()) {
                        scheduleTimeout();
                        beginConnecting();
                        connectionManager.connect(fastServer);
                        connectionManager.scheduleRefresh();
                        prefs.setRandomServer(false);
                        Analytics.getInstance().logEvent("CONNECT_SOURCE_" + source + "_" + fastServer.getCountry());
                        Analytics.getInstance().logEvent("CONNECT_COUNTRY_" + countryCode + "_" + fastServer.getCountry());
                        if (!TextUtils.isEmpty(campaign)) {
                            Analytics.getInstance().logEvent("CONNECT_CAMPAIGN_" + campaign + "_" + fastServer.getCountry());
                        }
                    } else {
                        scheduleTimeout();
                        beginConnecting();
                        connectionManager.connect(null);
                        connectionManager.scheduleRefresh();
                        prefs.setRandomServer(true);
                        Analytics.getInstance().logEvent("CONNECT_BEST_CHOICE");
                    }
                }
            } else {
                scheduleTimeout();
                beginConnecting();
                prefs.setRandomServer(true);
                connectionManager.connect(null);
                connectionManager.scheduleRefresh();
            }
        } else {
            // In non-fast mode, a specific currentServer connects through the state manager with
            // the saved type, and the random flag is cleared so later restores show that country.
            if (currentServer != null && !currentServer.getServerName().equalsIgnoreCase(getString(R.string.get_faster_speed))) {
                scheduleTimeout();
                beginConnecting();
                vpnStateManager.connect(getActivity(), currentServer, prefs.getServerType());
                prefs.setRandomServer(false);
                Analytics.getInstance().logEvent("CONNECT_SOURCE_" + source + "_" + currentServer.getCountryCode());
                Analytics.getInstance().logEvent("CONNECT_COUNTRY_" + countryCode + "_" + currentServer.getCountryCode());
                if (!TextUtils.isEmpty(campaign)) {
                    Analytics.getInstance().logEvent("CONNECT_CAMPAIGN_" + campaign + "_" + currentServer.getCountryCode());
                }
            } else {
                scheduleTimeout();
                beginConnecting();
                prefs.setRandomServer(true);
                // Both returns below skip the final CONNECT_BEST_CHOICE event when no server is
                // known for the tagged events.
                if (fastServers != null) {
                    connectionManager.connect(null);
                    connectionManager.scheduleRefresh();
                    prefs.setFastServer(true);
                    if (fastServer == null) return;
                    if (fastServer.getCountry() != null) {
                        Analytics.getInstance().logEvent("CONNECT_BEST_CHOICE" + source + "_" + fastServer.getCountry());
                        Analytics.getInstance().logEvent("CONNECT_BEST_CHOICE" + countryCode + "_" + fastServer.getCountry());
                    }
                } else {
                    if (serverInfos != null) {
                        int index = 0;
                        if (serverInfos.size() > 0) {
                            index = random.nextInt((serverInfos.size() - 1) + 1) + 1;
                        }
                        vpnStateManager.connect(getActivity(), serverInfos.get(index), 0);
                        if (currentServer == null) return;
                        if (currentServer.getCountryCode() != null) {
                            Analytics.getInstance().logEvent("CONNECT_BEST_CHOICE" + source + "_" + currentServer.getCountryCode());
                            Analytics.getInstance().logEvent("CONNECT_BEST_CHOICE" + countryCode + "_" + currentServer.getCountryCode());
                        }
                    } else if (fallbackServers != null) {
                        int index = 0;
                        if (fallbackServers.size() > 0) {
                            index = random.nextInt((fallbackServers.size() - 1) + 1) + 1;
                        }
                        vpnStateManager.connect(getActivity(), fallbackServers.get(index), 1);
                        if (currentServer == null) return;
                        if (currentServer.getCountryCode() != null) {
                            Analytics.getInstance().logEvent("CONNECT_BEST_CHOICE" + source + "_" + currentServer.getCountryCode());
                            Analytics.getInstance().logEvent("CONNECT_BEST_CHOICE" + countryCode + "_" + currentServer.getCountryCode());
                        }
                    } else {
                        connectionManager.connect(null);
                        connectionManager.scheduleRefresh();
                        prefs.setFastServer(true);
                    }
                }
                Analytics.getInstance().logEvent("CONNECT_BEST_CHOICE");
            }
        }
    }

    private void beginConnecting() {
        // Disabling the button blocks another attempt until resetConnectionUi or onVpnConnected
        // enables it again.
        if (connectButton != null) {
            connectButton.setEnabled(false);
        }
        showLoadingIndicator();
        scheduleTimeout();
    }

    private void showLoadingIndicator() {
        if (mPointToLineRotate != null) {
            mPointToLineRotate.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadingIndicator() {
        // INVISIBLE keeps the indicator's space in the layout.
        if (mPointToLineRotate != null) {
            mPointToLineRotate.setVisibility(View.INVISIBLE);
        }
        // Cancelling the timeout here means every path that hides the spinner, including a UI
        // reset and a completed connect, also stops the timeout.
        handler.removeCallbacks(timeoutRunnable);
    }

    private void scheduleTimeout() {
        // Removing before posting restarts the full 20 s countdown on every call, instead of
        // queuing a second timer.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, TIMEOUT_CONNECTION);
    }

    private void showDisconnectDialog() {
        // The dialog is created in onViewCreated, so this must not run before the view exists.
        disconnectDialog.show();
    }

    private void resetConnectionUi() {
        // Everything sits in one try, so a call after unbind, when the views are null, throws at
        // the first view and only logs. The connect button returns to state 0, and the spinner
        // hide also cancels the timeout.
        try {
            gifBeeAnim.clearAnimation();
            gifBeeAnim.setVisibility(View.GONE);
            connectButton.setEnabled(true);
            connectButton.setFirstInit(false);
            connectButton.showIcon(false, null);
            connectButton.setState(0);
            hideLoadingIndicator();
            tvStatusConnected.setText(Html.fromHtml(context.getString(R.string.nav_label_disconnected)));
            ivStatusConnect.setImageResource(R.drawable.disconnect_dot);
            tvStatusConnected2.setText(Html.fromHtml(context.getString(R.string.nav_label_not_security)));
            ivStatusConnect2.setImageResource(R.drawable.disconnect_dot);
            layoutQuickLaunch.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onVpnConnected() {
        // Scrolls to the top 100 ms later, outside the try, so the scroll still happens if a view
        // update below throws.
        handler.postDelayed(this::resetScroll, 100);
        try {
            startBeeAnimation();
            connectButton.setEnabled(true);
            hideLoadingIndicator();
            prefs.setConnectedVpn(true);
            prefs.setConnectedVpnNoti(true);
            connectButton.setState(1);
            tvStatusConnected.setText(Html.fromHtml(context.getString(R.string.nav_label_connected)));
            ivStatusConnect.setImageResource(R.drawable.connect_dot);
            tvStatusConnected2.setText(Html.fromHtml(context.getString(R.string.nav_label_secured)));
            ivStatusConnect2.setImageResource(R.drawable.connect_dot);
            layoutQuickLaunch.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the servers again so the reward checks below and later disconnects use the live
        // connection.
        currentServer = VpnManager.getInstance().getServerInfo();
        fastServer = connectionManager.getServer();
        VpnServerInfo vpnServerInfo = vpnStateManager.getServerInfo();
        Server server = connectionManager.getServer();
        try {
            if (prefs.isFastServer()) {
                if (fastServer != null) {
                    // The IP is stored only when both servers and the IP exist. The wallet query
                    // runs only for a named, non-label, non-random server on the first connection
                    // after a reset (connected time 0) while the server-list setting is 0.
                    if (server != null && fastServer.getServerName() != null && server.getIp() != null) {
                        if (!fastServer.getServerName().equalsIgnoreCase(getString(R.string.get_faster_speed))) {
                            if (prefs.getConnectedTime() == 0 && !prefs.isRandomServer() && prefs.getListServers() == 0) {
                                VpnWallet.get().getCurrentPoint((AppCompatActivity) context, new VipTierPurchaseObserver(this));
                            }
                        }
                        prefs.setIpServer(server.getIp());
                    }
                }
            } else {
                if (currentServer != null && !currentServer.getServerName().equalsIgnoreCase(getString(R.string.get_faster_speed))) {
                    // Runs only when the live IP differs from the stored one, so reconnecting to
                    // the same IP does not query the wallet again. A null stored IP throws and is
                    // logged. The "us" code gets the bonus observer and the other reward countries
                    // get the server observer, and the IP is stored only when an observer was
                    // used.
                    if (!prefs.getIpServer().equalsIgnoreCase(vpnServerInfo.getIp())) {
                        if (isRewardCountry(currentServer.getCountryCode()) && !prefs.isRandomServer() && !prefs.isChosenFromServerInfoList() && prefs.getListServers() == 1) {
                            if ("us".equalsIgnoreCase(currentServer.getCountryCode())) {
                                VpnWallet.get().getCurrentPoint((AppCompatActivity) context, new VipBonusPurchaseObserver(this));
                                prefs.setChosenFromServerInfoList(false);
                            } else {
                                VpnWallet.get().getCurrentPoint((AppCompatActivity) context, new VipServerPurchaseObserver(this));
                                prefs.setChosenFromServerInfoList(false);
                            }
                            prefs.setIpServer(vpnServerInfo.getIp());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The counter is read before it is raised. On the very first connection it reads 0 and the
        // always-on setting is applied. Every later connection instead runs the HomeConnectDialog
        // task with the values 10 and 12.
        int showAlwaysOnVpn = prefs.getShowDialogAlways();
        prefs.setShowDialogAlways(showAlwaysOnVpn + 1);

        if (showAlwaysOnVpn == 0) {
            vpnStateManager.applyAlwaysOn(context, prefs.isConnectedVpn());
        }
        if (showAlwaysOnVpn != 0) {
            TaskWrapper.
                    create(new HomeConnectDialog(this,
                            context,
                            "delay_show_rate",
                            10,
                            12)).
                    run();
        }
        // resetVpnState sets this counter to 0, so a value of 1 marks the first connection after
        // the last reset. That first connection starts the tracker, raises the refund counter and
        // records the time that awardRecentPoints measures from.
        int numberTimeConnect = prefs.getConnectedTime() + 1;
        prefs.setConnectedTime(numberTimeConnect);
        // first connection of this session
        if (numberTimeConnect == 1) {
            firstOpenTracker.startCollecting();
            prefs.setConnectedTimeRefund(prefs.getConnectedTimeRefund() + 1);
            if (prefs != null)
                prefs.setTimeFreeConnect(System.currentTimeMillis());
        }
    }

    private void resetScroll() {
        // Same as scrollToTop. A destroyed view makes it a no-op.
        if (scrollView == null) return;
        scrollView.smoothScrollTo(0, 0);
    }

    private void resetVpnState() {
        // Disconnects both managers before checking recent points, then zeroes the connected-time
        // counter, so the next onVpnConnected counts as a first connection.
        vpnStateManager.disconnect(context);
        connectionManager.disconnect();
        awardRecentPoints();
        prefs.setConnectedTime(0);
    }

    public void onDisconnectRequested() {
        Analytics.getInstance().logEvent("CLICK_DISCONNECT_DIALOG");
        // Saves what quickConnect reads later. A random choice, or a missing server, saves "BEST"
        // with the label. Otherwise it saves the country code and name of fastServer or
        // currentServer, depending on the fast flag.
        String countryCode = "BEST";
        String countryName = getString(R.string.get_faster_speed);
        if (prefs.isRandomServer()) {
            countryCode = "BEST";
            countryName = getString(R.string.get_faster_speed);
        } else if (prefs.isFastServer()) {
            if (fastServer != null) {
                countryCode = fastServer.getCountry();
                countryName = fastServer.getServerName();
            }
        } else {
            if (currentServer != null) {
                countryCode = currentServer.getCountryCode();
                countryName = currentServer.getServerName();
            }
        }
        prefs.setLastConnectCountryCode(countryCode);
        prefs.setLastConnectCountryName(countryName);
        resetVpnState();
        firstOpenTracker.stopCollecting();
        prefs.setConnectedVpnNoti(false);
        // The native ad screen opens after the disconnect work, and this happens every time.
        context.startActivity(new Intent(context, NativeAdActivity.class));
    }

    private void awardRecentPoints() {
        // The setting gives minutes. For example, "5" becomes 300000 ms, and a disconnect 120000
        // ms after the time recorded in onVpnConnected falls inside that window. Outside the
        // window, or with a refund counter of 0, nothing happens.
        long dead = TimeUnit.MINUTES.toMillis(Long.parseLong(AppSettings.getInstance().getFreeConnectTime()));
        long now = System.currentTimeMillis();
        long times = now - prefs.getTimeFreeConnect();
        currentServer = VpnManager.getInstance().getServerInfo();
        fastServer = connectionManager.getServer();
        VpnServerInfo vpnServerInfo = vpnStateManager.getServerInfo();
        Server server = connectionManager.getServer();
        if (times < dead && prefs.getConnectedTimeRefund() > 0) {
            try {
                if (prefs.isFastServer()) {
                    if (fastServer != null) {
                        if (server != null && fastServer.getServerName() != null && server.getIp() != null) {
                            if (!fastServer.getServerName().equalsIgnoreCase(getString(R.string.get_faster_speed))) {
                                // For fast servers the observer runs only when the live IP equals
                                // the stored one, the choice was not random and the server-list
                                // setting is 0. The live IP is stored in either case.
                                if (prefs.getIpServer().equalsIgnoreCase(server.getIp())) {
                                    if (!prefs.isRandomServer() && prefs.getListServers() == 0) {
                                        VpnWallet.get().getCurrentPoint((AppCompatActivity) context, new TierEarnObserver(this));
                                    }
                                }
                            }
                            prefs.setIpServer(server.getIp());
                        }
                    }
                } else {
                    if (currentServer != null && !currentServer.getServerName().equalsIgnoreCase(getString(R.string.get_faster_speed))) {
                        // For specific servers the live IP must match the stored one, the country
                        // must be a reward country, the choice must not be random or from the info
                        // list, and the list setting must be 1. Then "us" gets the bonus observer
                        // and every other country gets the server observer.
                        if (prefs.getIpServer().equalsIgnoreCase(vpnServerInfo.getIp())) {
                            if (isRewardCountry(currentServer.getCountryCode()) && !prefs.isRandomServer() && !prefs.isChosenFromServerInfoList() && prefs.getListServers() == 1) {
                                if ("us".equalsIgnoreCase(currentServer.getCountryCode())) {
                                    VpnWallet.get().getCurrentPoint((AppCompatActivity) context, new BonusEarnObserver(this));
                                    prefs.setChosenFromServerInfoList(false);
                                } else {
                                    VpnWallet.get().getCurrentPoint((AppCompatActivity) context, new VipServerEarnObserver(this));
                                    prefs.setChosenFromServerInfoList(false);
                                }
                                prefs.setIpServer(vpnServerInfo.getIp());
                            }
                        }
                    }
                }
                // Reached only when nothing above threw. It limits the refund to one per first
                // connection, because onVpnConnected raises the counter only when the connected
                // time is 1.
                prefs.setConnectedTimeRefund(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isRewardCountry(String countryCode) {
        // Seven two-letter codes are compared without regard to case, and a null code is never a
        // reward country.
        return "de".equalsIgnoreCase(countryCode) || "ua".equalsIgnoreCase(countryCode) || "us".equalsIgnoreCase(countryCode)
                || "in".equalsIgnoreCase(countryCode) || "ru".equalsIgnoreCase(countryCode)
                || "ar".equalsIgnoreCase(countryCode) || "br".equalsIgnoreCase(countryCode);
    }

    private void initNativeAd() {
        try {
            // The ad manager reports back through setNativeAdVisible, which tolerates a destroyed
            // view.
            NativeAdManager.getInstance().show(layoutNativeHome, this::setNativeAdVisible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNativeAdVisible(boolean visible) {
        if (layoutNativeHome != null) {
            // GONE, unlike INVISIBLE, frees the ad container's space in the layout.
            layoutNativeHome.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // Access for the callbacks, listeners and tasks that act on this fragment from outside.
    public static Context getContextOf(FragmentHome home) {
        return home.context;
    }

    public static AppPrefs getPrefsOf(FragmentHome home) {
        return home.prefs;
    }

    /**
     * Null until the fragment is attached for the first time.
     */
    public static VpnController getConnectionManagerOf(FragmentHome home) {
        return home.connectionManager;
    }

    public static VpnManager getVpnStateManagerOf(FragmentHome home) {
        return home.vpnStateManager;
    }

    public static NoNetworkDialog getNetworkHelperOf(FragmentHome home) {
        return home.networkHelper;
    }

    /**
     * These return the live fields and lists, not copies, so changes made through them show up in
     * the fragment's later connects.
     */
    public static Server getFastServerOf(FragmentHome home) {
        return home.fastServer;
    }

    public static List<Server> getFastServersOf(FragmentHome home) {
        return home.fastServers;
    }

    public static List<VpnServerInfo> getServerInfosOf(FragmentHome home) {
        return home.serverInfos;
    }

    public static List<VpnServerInfo> getFallbackServersOf(FragmentHome home) {
        return home.fallbackServers;
    }

    public static ConnectListener getQuickConnectActionOf(FragmentHome home) {
        return home.quickConnectAction;
    }

    public static boolean isConnectingOf(FragmentHome home) {
        return home.connecting;
    }

    /**
     * This is the only way outside code can clear the flag that doConnectVpn sets.
     */
    public static void setConnectingOf(FragmentHome home, boolean connecting) {
        home.connecting = connecting;
    }

    /**
     * Disables the button, shows the spinner and restarts the 20 s timeout for an attempt started
     * from outside.
     */
    public static void beginConnectingOf(FragmentHome home) {
        home.beginConnecting();
    }

    public static void scheduleTimeoutOf(FragmentHome home) {
        home.scheduleTimeout();
    }

    /**
     * Also cancels the pending timeout.
     */
    public static void hideLoadingOf(FragmentHome home) {
        home.hideLoadingIndicator();
    }

    /**
     * Runs the full connected handling, so every call raises the connected-time and always-on
     * counters again.
     */
    public static void onVpnConnectedOf(FragmentHome home) {
        home.onVpnConnected();
    }

    /**
     * Goes through the same network check as the internal callers, so an offline call only shows
     * the dialog.
     */
    public static void openSelectLocationOf(FragmentHome home) {
        home.openSelectLocation();
    }

}
