/*
 * Hosts the main screen: a bottom navigation bar that swaps five fragments in one container, plus
 * the startup work run from onCreate. onCreate binds views, starts config, alarms and sync
 * requests, picks the first tab, reads the launch intent, may show intro, check-in and review
 * prompts, and configures the wallet singleton from string settings. Later intents arrive through
 * onNewIntent and are routed by their extras into tab switches or into arguments for the home
 * fragment. Several preference flags are shared by onCreate, onResume and onBackPressed, so the
 * order of those calls decides which dialog appears.
 */
package vpn.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.AppPrefs;
import unnamed.AdConfig;
import unnamed.AppConfigManager;
import unnamed.RequestDispatcher;
import unnamed.CenterMessage;
import unnamed.MessageCenter;
import unnamed.MessageCenterFragment;
import unnamed.AppUtils;
import unnamed.VpnController;
import unnamed.VpnManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import unnamed.TaskWrapper;
import unnamed.UpdateCheckTask;
import unnamed.WalletTapAdListener;
import unnamed.WalletRewardVideoLoader;
import unnamed.DynamicLinkFailureListener;
import unnamed.DynamicLinkSuccessListener;
import unnamed.DailyCheckinDialog;
import unnamed.ExitAdHelper;
import unnamed.RateDialog;
import unnamed.WalletPromoDialog;
import unnamed.PromoDialog;
import unnamed.TopicMessenger;
import unnamed.Analytics;
import unnamed.AppFeatureUtils;
import androidx.fragment.app.FragmentTransaction;

import vpn.client.R;
import vpn.client.fragment.FragmentHome;
import vpn.client.fragment.FragmentSpeedCheck;
import vpn.client.receiver.AlarmReceiver;
import vpn.client.receiver.BoostAlarmReceiver;
import vpn.client.receiver.DailyCheckinReceiver;
import vpn.client.service.MyMessagingService;
import vpn.datareport.DataReportFragment;
import vpn.wallet.VpnWallet;
import vpn.wallet.VpnWalletFragment;

public class MainActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads, so it is in effect before any layout of this activity is
        // inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_messsage_read_all)
    ImageView ivMessageReadAll;
    @BindView(R.id.iv_messsage_delete_all)
    ImageView ivMessageDeleteAll;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Counter badge inflated into the fourth navigation item by initBadgeView; onResume relies on
     * it being set, which holds because onCreate builds it first.
     */
    private TextView badgeText;

    /**
     * Fragment instances are cached here so tabs reuse them, except the data report fragment,
     * which is rebuilt on every selection.
     */
    private DataReportFragment dataReportFragment;
    private FragmentHome homeFragment;
    private FragmentSpeedCheck speedCheckFragment;
    private MessageCenterFragment messageFragment;
    private VpnWalletFragment walletFragment;

    private final String logTag = "MainActivity===";

    private PromoDialog helper;
    // last dynamic link, kept for the dynamic link listeners
    private Uri deepLink;
    /**
     * Set by handleNotifyIntent and read by checkDailyCheckin, so the check-in reminder is skipped
     * when the app was opened from one of four notification extras.
     */
    private boolean openedFromNotification= false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // do init job first
        AppSettings.getInstance().fetchConfig();
        DailyCheckinReceiver.scheduleDailyCheckin(this);


        helper = new PromoDialog(this);
        checkPlayServices();
        startSyncJobs();
        setupNavigation();
        selectInitialFragment();
        initBadgeView();
        AppFeatureUtils.initialize(this);

        // Only the notification extras are read at creation; the extras in handleIntentExtras are
        // read only when an intent arrives through onNewIntent.
        if (getIntent() != null)
            handleNotifyIntent(getIntent());

        scheduleBoostAlarm();
        checkDailyCheckin();
        showIntroDialog();
        configureVpnWallet();

        // The review request is attempted on every creation until the preference records that it
        // was made.
        if (!AppPrefs.getInstance(this).isHasRequestedApiReviews()) {
            AppFeatureUtils.requestReview(this);
        }
        handleDynamicLinks();
        // An exit ad is preloaded only for non-premium users who still have the exit dialog
        // enabled and may see ads; onBackPressed later checks whether it loaded.
        if (!AppFeatureUtils.isPremium() && AppPrefs.getInstance(this).isShowDialogExitApp() && AppFeatureUtils.canShowAds(this)) {
            ExitAdHelper.loadExitAd(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The alarm is cancelled while the activity is visible and scheduled again in onStop, so
        // it only fires while the app is in the background.
        AlarmReceiver.cancelAlarm(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AlarmReceiver.scheduleAlarm(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        int reward = AppPrefs.getInstance(this).getRewardPoint();
        // Credits a stored reward once: after earning, the flag is set so later resumes skip it
        // even though the stored point value stays above zero.
        if (reward > 0 && !AppPrefs.getInstance(this).isEarnPointOld()) {
            VpnWallet.earn(this, 7, reward);
            AppPrefs.getInstance(this).setEarnPointOld(true);
        }

        // update unread message count
        int count = (int) MessageCenter.getInstance(this).getUnreadCount(false);
        // Resume refreshes the badge so messages read or received elsewhere are reflected; zero
        // unread hides it entirely.
        badgeText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        // When the check-in reminder flag is set (checkDailyCheckin sets it after showing its
        // dialog) no update dialog appears; a forced update shows on every resume, while the
        // ordinary one is a one-shot flag cleared before showing.
        if (!AppPrefs.getInstance(this).isShowReminderCheckin()) {
            if (AdConfig.getInstance().isExtraForceUpdate()) {
                showUpdateDialog();
            } else if (AppPrefs.getInstance(this).isShowDialogUpdate()) {
                AppPrefs.getInstance(this).setShowDialogUpdate(false);
                showUpdateDialog();
            }
        }
    }

    /**
     * backPressedOnce never resets in this class, so for an unrated app the second back press
     * always finishes.
     */
    private boolean backPressedOnce = false;
    /**
     * True during the two-second window after the exit toast; resetExitFlag clears it.
     */
    private boolean exitConfirmShown = false;

    @Override
    public void onBackPressed() {
        // A loaded exit ad takes priority over all other back handling; exitApp then clears both
        // exit preferences, so this branch is taken at most once until they are set again.
        if (AppFeatureUtils.canShowAds(this) && ExitAdHelper.hasExitAd() && AppPrefs.getInstance(this).isShowAdExitApp()) {
            exitApp();
            return;
        }
        // For an unrated app, the first press shows the rate dialog and the second press finishes
        // without it.
        if (backPressedOnce && !AppPrefs.getInstance(this).isAppRated()) {
            finish();
            return;
        }

        // Press back again to exit
        backPressedOnce = true;
        if (!AppPrefs.getInstance(this).isAppRated() && !isFinishing()) {
            new RateDialog(this, true).show();
        } else {
            // For a rated app this is a double-press exit: first press shows the toast and arms
            // the flag, a second press within 2000 ms calls super, and after 2000 ms the flag
            // resets so the toast shows again.
            if (exitConfirmShown) {
                super.onBackPressed();
            } else {
                exitConfirmShown = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(this::resetExitFlag, 2000);
            }
        }
    }

    private void resetExitFlag() {
        exitConfirmShown = false;
    }

    private void exitApp() {
        // Checked again because the ad may have gone since onBackPressed checked it; without an ad
        // the activity simply finishes.
        if (ExitAdHelper.hasExitAd()) {
            ExitAdHelper.showExitDialog(this);
            AppPrefs.getInstance(this).setShowDialogExitApp(false);
            AppPrefs.getInstance(this).setShowAdExitApp(false);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_messsage_read_all)
    public void onIvMesssageReadAllClicked() {
        // The read-all and delete-all icons are only made visible on the message center tab, where
        // selectNavItem has created messageFragment.
        messageFragment.readAll();
    }

    @OnClick(R.id.iv_messsage_delete_all)
    public void onIvMesssageDeleteAllClicked() {
        messageFragment.showDeleteDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The whole dispatch is wrapped so a failure, such as homeFragment still being null when
        // another tab was opened first, is logged and super still runs.
        try {
            // google play services
            if (requestCode == 1999 && resultCode == Activity.RESULT_OK) {
                // Besides real results, checkPlayServices calls this method directly with this
                // code, which starts the messaging service when Play services are available.
                startService(new Intent(this, MyMessagingService.class));
                return;
            }
            VpnController vpnController = homeFragment.getConnectionManager();
            VpnManager vpnManager = homeFragment.getVpnStateManager();
            // Early returns here and above skip super.onActivityResult, so a result the VPN
            // controller consumes is not passed on.
            if (vpnController.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
            if (requestCode == 70) {
                // Request code 70 goes to the state manager only if the controller did not already
                // claim it.
                vpnManager.onPermissionResult(this, requestCode, resultCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    private void setupNavigation() {
        OnNavigationItemSelectedListener onNavigationItemSelectedListener = this::selectNavItem;
        navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
        // Passing null drops the tint so item icons show their own drawable colors.
        navigation.setItemIconTintList(null);
    }

    /**
     * Called by the navigation listener, including when code calls setSelectedItemId; returning
     * true marks the item selected, while an unknown id returns false and leaves the selection
     * unchanged.
     */
    private boolean selectNavItem(MenuItem item) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (item.getItemId()) {
            case R.id.navigation_home: {
                // Every tab except the wallet clears the open-wallet-from-splash flag, so
                // selectInitialFragment opens the wallet again only if no other tab was chosen
                // since.
                AppPrefs.getInstance(this).setOpenWalletFromSplash(false);
                if (homeFragment == null) {
                    homeFragment = new FragmentHome();
                }
                // replace swaps out whatever fragment is in the container; the same cached
                // instance is reused on later visits.
                ft.replace(R.id.container, homeFragment);
                ft.commit();
                tvTitle.setVisibility(View.GONE);
                ivMessageReadAll.setVisibility(View.GONE);
                ivMessageDeleteAll.setVisibility(View.GONE);
                Analytics.getInstance().logEvent("NAVIGATION_CLICK_HOME");
                return true;
            }
            case R.id.navigation_speed: {
                AppPrefs.getInstance(this).setOpenWalletFromSplash(false);
                tvTitle.setText("Network Test");
                if (speedCheckFragment == null) {
                    speedCheckFragment = new FragmentSpeedCheck();
                }
                ft.replace(R.id.container, speedCheckFragment);
                ft.commit();

                tvTitle.setVisibility(View.VISIBLE);
                ivMessageReadAll.setVisibility(View.GONE);
                ivMessageDeleteAll.setVisibility(View.GONE);
                Analytics.getInstance().logEvent("NAVIGATION_CLICK_SPEED_TEST");
                return true;
            }
            case R.id.navigation_data_report: {
                AppPrefs.getInstance(this).setOpenWalletFromSplash(false);
                tvTitle.setText("Data Report");
                // Unlike the other tabs, a new data report fragment is built on every selection.
                dataReportFragment = new DataReportFragment();
                ft.replace(R.id.container, dataReportFragment);
                ft.commit();

                tvTitle.setVisibility(View.VISIBLE);
                ivMessageReadAll.setVisibility(View.GONE);
                ivMessageDeleteAll.setVisibility(View.GONE);
                Analytics.getInstance().logEvent("NAVIGATION_CLICK_DATA_REPORT");
                return true;
            }
            case R.id.navigation_wallet: {
                tvTitle.setText("K-Wallet");
                if (walletFragment == null) {
                    walletFragment = new VpnWalletFragment();
                }
                ft.replace(R.id.container, walletFragment);
                ft.commit();

                tvTitle.setVisibility(View.VISIBLE);
                ivMessageReadAll.setVisibility(View.GONE);
                ivMessageDeleteAll.setVisibility(View.GONE);
                Analytics.getInstance().logEvent("NAVIGATION_CLICK_WALLET");
                return true;
            }
            case R.id.navigation_message_center: {

                AppPrefs.getInstance(this).setOpenWalletFromSplash(false);
                tvTitle.setText("Message Center");
                if (messageFragment == null) {
                    messageFragment = new MessageCenterFragment();
                }
                ft.replace(R.id.container, messageFragment);
                ft.commit();

                List<CenterMessage> list = MessageCenter.getMessages();
                tvTitle.setVisibility(View.VISIBLE);
                // The bulk-action icons appear only when the message list is non-empty, e.g. zero
                // messages hides both.
                ivMessageReadAll.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                ivMessageDeleteAll.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                Analytics.getInstance().logEvent("NAVIGATION_CLICK_INBOX");
                return true;
            }
        }
        return false;
    }

    private void selectInitialFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The stored flag picks the first tab; because the field is assigned before
        // setSelectedItemId fires the listener, selectNavItem reuses this same instance instead of
        // creating another.
        if (AppPrefs.getInstance(this).isOpenWalletFromSplash()) {
            walletFragment = new VpnWalletFragment();
            ft.replace(R.id.container, walletFragment);
            ft.commit();
            navigation.setSelectedItemId(R.id.navigation_wallet);
        } else {
            homeFragment = new FragmentHome();
            ft.replace(R.id.container, homeFragment);
            ft.commit();
            navigation.setSelectedItemId(R.id.navigation_home);
        }
    }

    private void initBadgeView() {
        // The navigation view's first child is its menu view, and child index 3 is the fourth
        // item, which receives the badge.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        View vewi = bottomNavigationMenuView.getChildAt(3);
        BottomNavigationItemView itemView = (BottomNavigationItemView) vewi;

        // With attachToRoot true, inflate returns the item view itself, so the badge text is
        // looked up inside that item.
        View badge = LayoutInflater.from(this).inflate(R.layout.item_messages_badge, itemView, true);
        badgeText = badge.findViewById(R.id.notificationsBadgeTextView);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;

        // Both handlers run on every new intent, the extras one first, so two matching extras can
        // each change the tab.
        handleIntentExtras(intent);
        handleNotifyIntent(intent);
    }

    private void handleIntentExtras(Intent intent) {
        if (intent == null) return;

        Log.i(logTag, "getIntent: ");
        boolean autoConnect = intent.getBooleanExtra("auto_connect", false);
        boolean speedTest = intent.getBooleanExtra("speed_test", false);
        boolean dataReport = intent.getBooleanExtra("data_report", false);
        boolean x2PointToWallet = intent.getBooleanExtra("x2_point_to_wallet", false);
        boolean openServerFromWallet = intent.getBooleanExtra("open_server_from_wallet", false);
        boolean openMessageCenter = intent.getBooleanExtra("open_message_center", false);
        int messageCenterId = intent.getIntExtra("message_center_id", 0);

        // Message center wins over every other extra; the index is passed after the tab switch,
        // which relies on the listener having created messageFragment.
        if (openMessageCenter) {
            navigation.setSelectedItemId(R.id.navigation_message_center);
            messageFragment.setMessageIndex(messageCenterId);
            return;
        } else if (openServerFromWallet) {
            if (homeFragment == null) {
                homeFragment = new FragmentHome();
                return;
            } else {
                Bundle args = new Bundle();
                args.putBoolean("open_server_from_wallet", true);
                homeFragment.setArguments(args);
                navigation.setSelectedItemId(R.id.navigation_home);
            }
        }
        // Only the first matching extra in this chain acts: speed test, then data report, then
        // wallet, then auto-connect.
        if (speedTest) {
            navigation.setSelectedItemId(R.id.navigation_speed);
        } else if (dataReport) {
            dataReportFragment = new DataReportFragment();
            navigation.setSelectedItemId(R.id.navigation_data_report);
        } else if (x2PointToWallet) {
            navigation.setSelectedItemId(R.id.navigation_wallet);
        } else if (autoConnect) {
            // A home fragment created here is not shown, and the auto_connect argument is only set
            // when an instance already exists.
            if (homeFragment == null) {
                homeFragment = new FragmentHome();
            } else {
                Bundle args = new Bundle();
                args.putBoolean("auto_connect", true);
                homeFragment.setArguments(args);
                navigation.setSelectedItemId(R.id.navigation_home);
                return;
            }
        }


    }

    private void handleNotifyIntent(Intent intent) {
        if (intent == null) return;
        try {
            Log.i(logTag, "getIntentFromNotify: ");
            boolean fromUpdateSystem = intent.getBooleanExtra("change_ip", false);
            boolean earnCoins = intent.getBooleanExtra("earn_coins", false);
            boolean actionVpnConnect = intent.getBooleanExtra("action_vpn_connect", false);
            boolean exitAdComebackWallet = intent.getBooleanExtra("exit_ad_comeback_to_wallet", false);
            boolean fromSelectServer = intent.getBooleanExtra("from_select_server", false);
            boolean rewardDynamicLinks = intent.getBooleanExtra("reward_dynamic_links", false);
            boolean x2PointToWallet = intent.getBooleanExtra("x2_point_to_wallet", false);
            String firstOpenApp = intent.getStringExtra("first_open_app");

            // Any of these four extras marks the launch as coming from a notification, which
            // suppresses the check-in reminder later in onCreate.
            openedFromNotification = fromUpdateSystem || earnCoins || actionVpnConnect || exitAdComebackWallet;

            // Priority runs from select-server through change-IP; for the home-tab cases, an
            // existing fragment receives the matching boolean argument before the home tab is
            // selected.
            if (fromSelectServer) {
                if (homeFragment == null) {
                    homeFragment = new FragmentHome();
                } else {
                    Bundle args = new Bundle();
                    args.putBoolean("from_select_server", true);
                    homeFragment.setArguments(args);
                    navigation.setSelectedItemId(R.id.navigation_home);
                    return;
                }
            } else if (exitAdComebackWallet) {
                navigation.setSelectedItemId(R.id.navigation_wallet);
            } else if (actionVpnConnect) {
                if (homeFragment == null) {
                    homeFragment = new FragmentHome();
                } else {
                    Bundle args = new Bundle();
                    args.putBoolean("noti_connect", true);
                    homeFragment.setArguments(args);
                    navigation.setSelectedItemId(R.id.navigation_home);
                    return;
                }
            } else if (earnCoins) {
                navigation.setSelectedItemId(R.id.navigation_wallet);
            } else if (rewardDynamicLinks) {
                new WalletPromoDialog(this, firstOpenApp).show();
                // The promo dialog shows every time, but points are credited only once the flag is
                // already set: the first such intent just sets it, and later ones credit 600 when
                // first_open_app is "1" (case-insensitive) and 200 otherwise.
                if (AppPrefs.getInstance(this).isEarnPointNoti()) {
                    if ("1".equalsIgnoreCase(firstOpenApp)) {
                        VpnWallet.earn(this, 600);
                    } else {
                        VpnWallet.earn(this, 200);
                    }
                } else {
                    AppPrefs.getInstance(this).setEarnPointNoti(true);
                }
            } else if (x2PointToWallet) {
                navigation.setSelectedItemId(R.id.navigation_wallet);
            } else if (fromUpdateSystem) {
                if (homeFragment == null) {
                    homeFragment = new FragmentHome();
                } else {
                    Bundle args = new Bundle();
                    args.putBoolean("change_ip", true);
                    homeFragment.setArguments(args);
                    navigation.setSelectedItemId(R.id.navigation_home);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleBoostAlarm() {
        Calendar fourAM = Calendar.getInstance();
        // Passes the current hour and minute from a fresh Calendar, so the time scheduled depends
        // on when onCreate runs.
        BoostAlarmReceiver.scheduleBoost(this, 1, fourAM.get(Calendar.HOUR_OF_DAY), fourAM.get(Calendar.MINUTE));
    }

    private void showIntroDialog() {
        // Shown only on the first run; its callback opens the wallet tab, and the session dialog
        // flag is cleared at the same time.
        if (!AppPrefs.getInstance(this).isShowIntroductionCoins()) {
            VpnWallet.get().openIntroductionDialog(this, this::selectWalletFromIntro);
            AppPrefs.getInstance(this).setShowIntroductionCoins(true);
            AppPrefs.getInstance(this).setSessionShowDialogApp(false);
        }
    }

    private void selectWalletFromIntro() {
        navigation.setSelectedItemId(R.id.navigation_wallet);
    }

    private void checkDailyCheckin() {
        long millisecond = System.currentTimeMillis();
        long millisecondCheckin = VpnWallet.get().getCheckinLastTime(this);
        // Formatting with yyMMdd turns two timestamps into equal integers exactly when they fall
        // on the same local calendar day, so comparing them tests "checked in today".
        SimpleDateFormat простой = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        // With no check-in day recorded, the last time is forced to 0, which formats to a day
        // different from today, so the reminder stays eligible.
        if (VpnWallet.get().getCheckinDay(this)==0){
            millisecondCheckin= 0;
        }

        int TODAY = Integer.parseInt(простой.format(millisecond));
        int DAY_CHECKIN = Integer.parseInt(простой.format(millisecondCheckin));
        boolean isCheckDialog = TODAY != DAY_CHECKIN;
        // Checking in today resets the shown count to 0, re-arming the reminder for the next day
        // it is needed.
        if (TODAY == DAY_CHECKIN) {
            AppPrefs.getInstance(this).setTimeShowReminderCheckin(0);
        }
        // The reminder shows only when the stored count is 0: e.g. stored 0 gives 1, it shows and
        // stores 1; the next launch that day gives 2 and is skipped until a same-day check-in
        // resets it.
        int CountReminderCheckin = AppPrefs.getInstance(this).getTimeShowReminderCheckin() + 1;
        Log.i(logTag, "showDialogReminderCheckin: TODAY == "+ TODAY+"Checkin DAY == "+DAY_CHECKIN+ "OPEN APP FROM NOTI == " + openedFromNotification);
        // The intro must already have been shown, so on the very first run (intro still pending)
        // no check-in dialog appears.
        if (isCheckDialog && AppPrefs.getInstance(this).isShowIntroductionCoins() && !openedFromNotification && CountReminderCheckin == 1) {
            if (AppPrefs.getInstance(this).isShowCheckinDialog()) {
                try {
                    if (!isFinishing()) {
                        new DailyCheckinDialog(this, this::selectWalletFromCheckin).show();
                    }
                    // The flags are saved even if the activity is finishing and no dialog was
                    // shown; the reminder flag also suppresses the update dialog in onResume.
                    AppPrefs.getInstance(this).setShowReminderCheckin(true);
                    AppPrefs.getInstance(this).setTimeShowReminderCheckin(CountReminderCheckin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void selectWalletFromCheckin() {
        navigation.setSelectedItemId(R.id.navigation_wallet);
    }

    private void showUpdateDialog() {
        // The update task receives this activity both as its context and as its second argument,
        // with a fixed tag and 1.
        TaskWrapper.create(new UpdateCheckTask(this, this, "main_activity_update_dlg", 1)).run();
    }

    private void checkPlayServices() {
        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
            // 0 means Google Play services are available
            if (resultCode == 0) {
                // Routes through onActivityResult with the code it treats as a Play services
                // result; that branch returns before touching homeFragment, which is still null at
                // this point in onCreate.
                onActivityResult(1999, Activity.RESULT_OK, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startSyncJobs() {
        // Each sync request is sent only while its condition in the config manager is unmet; the
        // type 1 request is delayed 5 seconds, the others go out immediately.
        if (!AppConfigManager.getInstance().isVersionAccepted()) {
            RequestDispatcher
                    .with(this)
                    .setType(0)
                    .send();
        }

        if (!AppConfigManager.getInstance().hasToken()) {
            RequestDispatcher
                    .with(this)
                    .setType(1)
                    .setDelay(5L, TimeUnit.SECONDS)
                    .send();
        }

        if (!AppConfigManager.getInstance().isEnabled()) {
            RequestDispatcher
                    .with(this)
                    .setType(2)
                    .send();
        }
    }

    private void configureVpnWallet() {
        // prepare runs before get so the singleton exists when the builder calls below configure
        // it.
        VpnWallet.prepare(this);
        Log.i(logTag, "initVpnWallet: "+AppSettings.getInstance().isAdRemoved());
        // Settings arrive as strings and are parsed in order into seven check-in values and seven
        // wheel values; a setting that isn't a plain integer throws NumberFormatException, which
        // nothing here catches, so onCreate fails.
        List<Integer> CHECKIN_POINT_LIST = Arrays.asList(Integer.parseInt(AppSettings.getInstance().getCoinsDay1()), Integer.parseInt(AppSettings.getInstance().getCoinsDay2()), Integer.parseInt(AppSettings.getInstance().getCoinsDay3()), Integer.parseInt(AppSettings.getInstance().getCoinsDay4()), Integer.parseInt(AppSettings.getInstance().getCoinsDay5()), Integer.parseInt(AppSettings.getInstance().getCoinsDay6()), Integer.parseInt(AppSettings.getInstance().getCoinsDay7()));
        List<Integer> DEFAULT_POINT_ITEM = Arrays.asList(Integer.parseInt(AppSettings.getInstance().getWheelPoint1()), Integer.parseInt(AppSettings.getInstance().getWheelPoint2()), Integer.parseInt(AppSettings.getInstance().getWheelPoint3()), Integer.parseInt(AppSettings.getInstance().getWheelPoint4()), Integer.parseInt(AppSettings.getInstance().getWheelPoint5()), Integer.parseInt(AppSettings.getInstance().getWheelPoint6()), Integer.parseInt(AppSettings.getInstance().getWheelPoint7()));
        VpnWallet wallet = VpnWallet.get();
        wallet
                .setRewardVideoLoader(new WalletRewardVideoLoader(this))
                .setWheelPoints(DEFAULT_POINT_ITEM)
                .setTapPoint(Integer.parseInt(AppSettings.getInstance().getTapPointMin()), Integer.parseInt(AppSettings.getInstance().getTapPointMax()))
                .setVideoPoint(Integer.parseInt(AppSettings.getInstance().getVideoPointMin()), Integer.parseInt(AppSettings.getInstance().getVideoPointMax()))
                .setCheckinPoints(CHECKIN_POINT_LIST)
                .setFrequencyTapAd(Integer.parseInt(AppSettings.getInstance().getFrequencyTap()))
                .setFrequencyWheel(Integer.parseInt(AppSettings.getInstance().getFrequencyWheel()))
                .setStyle(0)
                .setPointRemoveAds30Minutes(Integer.parseInt(AppSettings.getInstance().getRemoveAds30MinPoints()))
                .setPointRemoveAds60Minutes(Integer.parseInt(AppSettings.getInstance().getRemoveAds60MinPoints()))
                .setPointRemoveAds1Day(Integer.parseInt(AppSettings.getInstance().getRemoveAds1DayPoints()))
                .setEnableCheckinRemoveAd(AppSettings.getInstance().isAdRemoved())
                .setD4RemoveAdTime(Integer.parseInt(AppSettings.getInstance().getRemoveAdDay4Minutes()))
                .setD7RemoveAdTime(Integer.parseInt(AppSettings.getInstance().getRemoveAdDay7Minutes()))
                .setTapAd(new WalletTapAdListener(this))
                .setOpenServerListener((context)-> launchOpenServerFromWallet(context))
                .setSuccessDialogListener((context)-> launchSuccessFromWallet(context));
    }

    /**
     * Both wallet callbacks restart this activity with the open_server_from_wallet extra, which
     * only handleIntentExtras reads, i.e. when the intent comes through onNewIntent.
     */
    private static void launchOpenServerFromWallet(Context context) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra("open_server_from_wallet", true));
    }

    private static void launchSuccessFromWallet(Context context) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra("open_server_from_wallet", true));
    }

    private void handleDynamicLinks() {
        // Resolves a dynamic link from the launch intent only; binding the listeners to this
        // activity ties them to its lifecycle.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DynamicLinkSuccessListener(this))
                .addOnFailureListener(this, new DynamicLinkFailureListener(this));
    }

    // Accessors used by the dynamic link listeners
    public static void setDeepLink(MainActivity activity, Uri uri) {
        // Static accessors let the separate listener classes reach this activity's private state.
        activity.deepLink = uri;
    }

    public static void reportTopic(MainActivity activity, Uri uri) {
        activity.reportTopic(uri);
    }

    private void reportTopic(Uri uri) {
        // A null link is ignored; a link without a topic parameter passes a null topic on to
        // sendToTopic.
        if (uri == null) return;
        String queryTopic = uri.getQueryParameter("topic");
        JSONObject params = new JSONObject();
        try {
            params.put("first_open_app", AppPrefs.getInstance(this).getFirstOpenApp());
        } catch (JSONException e) {
            // A JSON failure is only logged, and the message is still sent with whatever the
            // params object holds.
            e.printStackTrace();
        }
        TopicMessenger.sendToTopic(queryTopic, params);
    }
}
