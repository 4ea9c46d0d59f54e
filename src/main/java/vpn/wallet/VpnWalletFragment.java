/*
 * Shows the wallet screen: current and total points observed from a WalletHistoryViewModel, plus
 * buttons for reward videos, tap rewards, a lucky wheel, daily check-in, ad removal, a server list
 * and the history screen. onViewCreated wires everything in a set order, creating the view model
 * first because the point callbacks and every reward helper take it. Two one-second countdowns
 * lock the watch-video and tap buttons, and each tick saves the remaining seconds in AdsChecker so
 * a new timer resumes the count. On each resume a date lookup feeds updateCounts, which may reset
 * per-day counters in AdsChecker.
 */
package vpn.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import androidx.core.content.ContextCompat;
import vpn.wallet.database.WalletHistoryViewModel;
import vpn.wallet.database.WalletModule;
import vpn.wallet.database.WalletViewModelFactory;

public class VpnWalletFragment extends Fragment {
    private final static String tag = "VpnWalletFragment";
    /**
     * Set in onAttach; the click handlers, timers and helper constructors all read it, so none of
     * them may run before the fragment is attached.
     */
    Context context;
    TextView tapToGetPointButton;
    TextView watchVideoButton;
    private RewardTap mRewardTap;
    private TextView mCurrentPointView;
    private TextView mTotalPointView;
    private TextView mCurrentDescView;
    private TextView mTotalDescView;
    private TextView mRomoveAdsButton;
    private TextView mDailyCheckInButton;
    private TextView mChoseServerButton;
    private View mLuckyWheelLayout;
    private View mHistoryLayout;
    private RewardVideo mRewardVideoLoader;
    private RewardVideoCallback mRewardVideoCallback;
    private CountDownTimer watchVideoTimer;
    private CountDownTimer tapTimer;
    private RewardLoadingDialog mRewardLoadingDialog;
    private BannerAd bannerAd;
    private RewardWheel mRewardWheel;
    private RemoveAdDialog mRemoveAdDialog;
    private DailyCheckIn mDailyCheckIn;
    /**
     * mPending and mCount are written only by updateCounts; resetDailyCountersIfNeeded resets the
     * lucky-wheel and tap counters only while the two are equal.
     */
    private int mPending;
    private int mCount;
    private WalletHistoryViewModel mWalletHistoryViewModel;
    private SuccessDialog.Listener mOpenServerListener;
    /**
     * False on every countdown tick and true once the watch-video countdown finishes; the video
     * callback's onHide re-enables the button only when this is true.
     */
    boolean watchVideoReady = false;
    /**
     * Same role for the tap countdown, read by the tap callback's onHide.
     */
    boolean tapReady = false;
    /**
     * Set true by the video callback's onHide and false by its onComplete; onResume restarts the
     * watch-video countdown only while it is true.
     */
    boolean videoAdLoaded = false;

    /**
     * The provider is scoped to this fragment, so while the fragment lives a recreated view gets
     * the same view model instance back.
     */
    private void initViewModel() {
        WalletViewModelFactory factory = WalletModule.createFactory(context);
        mWalletHistoryViewModel = new ViewModelProvider(this, factory).get(WalletHistoryViewModel.class);
    }

    private void setTotalPointText(int point) {
        mTotalPointView.setText(String.valueOf(point));
    }

    /**
     * Callback from DateUtil.getExactTime. The counts have to be stored before the reset check,
     * because that check compares them.
     */
    private void updateCounts(int count, int pending) {
        mCount = count;
        mPending = pending;
        resetDailyCountersIfNeeded();
    }

    private void bindViews(View view) {
        mCurrentPointView = view.findViewById(R.id.vwa_tv_current_point);
        mTotalPointView = view.findViewById(R.id.vwa_tv_total_point);
        mCurrentDescView = view.findViewById(R.id.vwa_tv_current_desc_point);
        mTotalDescView = view.findViewById(R.id.vwa_tv_total_desc_point);
        mRomoveAdsButton = view.findViewById(R.id.vwa_bt_remove_ads);
        mDailyCheckInButton = view.findViewById(R.id.vwa_bt_daily_check_in);
        watchVideoButton = view.findViewById(R.id.vwa_bt_watch_video);
        mChoseServerButton = view.findViewById(R.id.vwa_bt_choose_server);
        tapToGetPointButton = view.findViewById(R.id.vwa_bt_tap_to_get_point);
        mHistoryLayout = view.findViewById(R.id.vwa_layout_history);
        mLuckyWheelLayout = view.findViewById(R.id.vwa_layout_play_lucky_wheel);
    }

    /**
     * Also binds the click listeners, so it must run after bindViews has found the views. The
     * remove-ads button shows the 30-minute price and the one-day price as a range, for example 10
     * and 100 give "-10~100".
     */
    private void updatePointTexts() {
        bindClickListeners();

        String pointName = getString(R.string.vwa_common_point_name);
        mCurrentDescView.setText(getString(R.string.vwa_wallet_current_point, pointName));
        mTotalDescView.setText(getString(R.string.vwa_wallet_total_point, pointName));

        int minutePoint = VpnWallet.get().getPointRemoveAds30Minutes();
        int dayPoint = VpnWallet.get().getPointRemoveAds1Day();
        mRomoveAdsButton.setText(String.format(Locale.getDefault(), "-%d~%d", minutePoint, dayPoint));
    }

    private void setCurrentPointText(int point) {
        mCurrentPointView.setText(String.valueOf(point));
    }

    private void onHistoryClick(View view) {
        VpnWallet.openHistory(context);
    }

    private void bindClickListeners() {
        watchVideoButton.setOnClickListener(this::onWatchVideoClick);
        tapToGetPointButton.setOnClickListener(this::onRewardTapClick);
        mDailyCheckInButton.setOnClickListener(this::onDailyCheckInClick);
        mLuckyWheelLayout.setOnClickListener(this::onRewardWheelClick);
        mRomoveAdsButton.setOnClickListener(this::onRemoveAdsClick);
        mChoseServerButton.setOnClickListener(this::onChooseServerClick);
        mHistoryLayout.setOnClickListener(this::onHistoryClick);
    }

    /**
     * The listener is fetched anew on each click; when VpnWallet has none, nothing opens but the
     * click is still logged.
     */
    private void onChooseServerClick(View view) {
        mOpenServerListener = VpnWallet.get().getOpenServerListener();
        if (mOpenServerListener != null) {
            mOpenServerListener.openServerList(context);
        }
        FirebaseAnalytics.getInstance(context).logEvent("VWA_CLICK_CHOOSE_SERVER", new Bundle());
    }


    /**
     * Passed to the tap loading dialog and also run from its onDismissed, turning off the show
     * flag that onRewardTapClick set.
     */
    final void hideRewardTap() {
        if (mRewardTap != null) {
            mRewardTap.setShow(false);
        }
    }

    private void onRemoveAdsClick(View view) {
        mRemoveAdDialog.show();
        FirebaseAnalytics.getInstance(context).logEvent("VWA_CLICK_REMOVE_ADS", new Bundle());
    }


    /**
     * Passed to the video loading dialog and also run from its onDismissed, clearing the
     * pending-show flag that onWatchVideoClick set.
     */
    final void hideRewardVideo() {
        if (mRewardVideoLoader != null) {
            mRewardVideoLoader.setPendingShow(false);
        }
    }

    private void onRewardWheelClick(View view) {
        FirebaseAnalytics.getInstance(context).logEvent("VWA_CLICK_REWARD_WHEEL", new Bundle());
        mRewardWheel.show();
    }

    /**
     * A saved countdown above 1 in AdsChecker is resumed; 1 or less counts as finished and the
     * configured VpnWallet time starts a fresh count. The timer adds one second to the count: with
     * 30 it runs 31000 ms, ticking about once a second.
     */
    private void createWatchVideoTimer() {
        int countDown = AdsChecker.getInstance(context).getCountdownRewardVideo() > 1 ? AdsChecker.getInstance(context).getCountdownRewardVideo() : VpnWallet.get().getVideoCountDownTime();
        watchVideoTimer = new CountDownTimer(( countDown + 1) * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                watchVideoReady = false;
                // Storing the whole seconds left is what lets a later createWatchVideoTimer
                // continue from here instead of restarting the full count.
                AdsChecker.getInstance(context).setCountdownRewardVideo((int) (millisUntilFinished / 1000));
                watchVideoButton.setText(String.format(Locale.getDefault(), "%d sec", millisUntilFinished / 1000));
                watchVideoButton.setEnabled(false);
                watchVideoButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_button_text_disable));
            }

            // Marks the wait as over, so onHide of the video callback may re-enable the button
            // later; the label shows the reward range, such as "+5~20" for a minimum of 5 and a
            // maximum of 20.
            public void onFinish() {
                watchVideoReady = true;
                watchVideoButton.setEnabled(true);
                watchVideoButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_wallet_text_bt_watch_video));

                int minPoint = VpnWallet.get().getVideoPointMin();
                int maxPoint = VpnWallet.get().getVideoPointMax();
                watchVideoButton.setText(String.format(Locale.getDefault(), "+%d~%d", minPoint, maxPoint));
            }
        };
    }

    private void onDailyCheckInClick(View view) {
        mDailyCheckIn.show();
        FirebaseAnalytics.getInstance(context).logEvent("VWA_CLICK_REWARD_CHECKIN", new Bundle());
    }

    /**
     * Same scheme as the video timer, but it keeps its remaining seconds in the tap slot of
     * AdsChecker while taking its default length from the VpnWallet video countdown setting.
     */
    private void createTapTimer() {
        int countDown = AdsChecker.getInstance(context).getCountdownRewardTap() > 1 ? AdsChecker.getInstance(context).getCountdownRewardTap() : VpnWallet.get().getVideoCountDownTime();
        tapTimer = new CountDownTimer(( countDown + 1) * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                tapReady = false;
                AdsChecker.getInstance(context).setCountdownRewardTap((int) (millisUntilFinished / 1000));
                tapToGetPointButton.setText(String.format(Locale.getDefault(), "%d sec", millisUntilFinished / 1000));
                tapToGetPointButton.setEnabled(false);
                tapToGetPointButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_button_text_disable));
            }

            public void onFinish() {
                tapReady = true;
                tapToGetPointButton.setEnabled(true);

                int minPoint = VpnWallet.get().getTapPointMin();
                int maxPoint = VpnWallet.get().getTapPointMax();
                tapToGetPointButton.setText(String.format(Locale.getDefault(), "+%d~%d", minPoint, maxPoint));

                tapToGetPointButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_wallet_text_bt_tap_to_get_point));
            }
        };
    }

    /**
     * Logged before the null check, so a click is counted even when no tap helper exists. While
     * the count from getNumberShowTap is below the configured frequency, the tap is loaded behind
     * a loading dialog that ignores touches outside it; at or above the limit it is shown
     * directly. With a frequency of 3, counts 0 to 2 take the loading path and 3 shows at once.
     */
    private void onRewardTapClick(View view) {
        FirebaseAnalytics.getInstance(context).logEvent("VWA_CLICK_REWARD_TAP", new Bundle());
        if (mRewardTap == null) {
            return;
        }

        int maxTap = VpnWallet.get().getFrequencyTapAd();
        int currentTap = AdsChecker.getInstance(context).getNumberShowTap();

        // A fresh loading dialog replaces the previous one on each click; onPause and onResume
        // dismiss whichever one is current.
        mRewardLoadingDialog = new RewardLoadingDialog(context, this::hideRewardTap) {
            @Override
            protected void onDismissed(DialogInterface dialog) {
                super.onDismissed(dialog);
                hideRewardTap();
            }
        };

        if (currentTap < maxTap) {
            mRewardTap.load();
            mRewardTap.setShow(true);
            mRewardLoadingDialog.show();
            mRewardLoadingDialog.disableCancelOnTouchOutside();
        } else {
            mRewardTap.show();
        }
    }

    private void setupWalletCallbacks() {
        // Passes this fragment with the two text setters, so point and total changes from the view
        // model reach their text views.
        mWalletHistoryViewModel.observePoints(this, this::setCurrentPointText);
        mWalletHistoryViewModel.observeTotal(this, this::setTotalPointText);
    }

    /**
     * Without a loader, which happens when setupRewardVideo found none in VpnWallet, the click
     * does nothing and is not logged. Otherwise loading starts and the pending-show flag is set
     * before the loading dialog opens.
     */
    private void onWatchVideoClick(View view) {
        if (mRewardVideoLoader == null) {
            return;
        }

        mRewardVideoLoader.load();
        mRewardVideoLoader.setPendingShow(true);
        mRewardLoadingDialog = new RewardLoadingDialog(context, this::hideRewardVideo) {
            @Override
            protected void onDismissed(DialogInterface dialog) {
                super.onDismissed(dialog);
                hideRewardVideo();
            }
        };
        mRewardLoadingDialog.show();
        mRewardLoadingDialog.disableCancelOnTouchOutside();
        FirebaseAnalytics.getInstance(context).logEvent("VWA_CLICK_REWARD_VIDEO", new Bundle());
    }


    /**
     * With no loader configured the button stays enabled but shows the unavailable text in the
     * disabled colour, and mRewardVideoLoader stays null, so clicks return early.
     */
    private void setupRewardVideo() {
        if (VpnWallet.get().getRewardVideoLoader() == null) {
            watchVideoButton.setEnabled(true);
            watchVideoButton.setText(R.string.vwa_reward_video_unavailable);
            watchVideoButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_button_text_disable));
        } else {
            watchVideoButton.setEnabled(false);
            watchVideoButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_button_text_disable));

            // The callback drives the button: onShow enables it, onComplete disables it and clears
            // videoAdLoaded, and onHide sets videoAdLoaded and restores the reward range only if
            // the countdown has finished.
            mRewardVideoCallback = new RewardVideoCallback() {

                @Override
                public void onComplete() {
                    videoAdLoaded = false;
                    watchVideoButton.setEnabled(false);
                    watchVideoButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_button_text_disable));
                }

                @Override
                public void onHide() {
                    videoAdLoaded = true;
                    if (watchVideoReady) {
                        watchVideoButton.setEnabled(true);
                        watchVideoButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_wallet_text_bt_watch_video));

                        int minPoint = VpnWallet.get().getVideoPointMin();
                        int maxPoint = VpnWallet.get().getVideoPointMax();
                        watchVideoButton.setText(String.format(Locale.getDefault(), "+%d~%d", minPoint, maxPoint));
                    }
                }

                @Override
                public void onShow() {
                    watchVideoButton.setEnabled(true);
                    watchVideoButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_wallet_text_bt_watch_video));
                }
            };
            mRewardVideoLoader = new RewardVideo(context, mWalletHistoryViewModel, mRewardVideoCallback);
        }
    }

    private void setupRewardTap() {
        // Only onHide acts: once the tap countdown has finished it re-enables the tap button with
        // its reward range, while onComplete and onShow leave the button as it is.
        mRewardTap = new RewardTap(context, mWalletHistoryViewModel, new RewardVideoCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onHide() {
                if (tapReady) {
                    tapToGetPointButton.setEnabled(true);

                    int minPoint = VpnWallet.get().getTapPointMin();
                    int maxPoint = VpnWallet.get().getTapPointMax();
                    tapToGetPointButton.setText(String.format(Locale.getDefault(), "+%d~%d", minPoint, maxPoint));

                    tapToGetPointButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_wallet_text_bt_tap_to_get_point));
                }
            }

            @Override
            public void onShow() {
            }
        });
    }

    private void setupDailyCheckIn() {
        mDailyCheckIn = new DailyCheckIn(context, mWalletHistoryViewModel);
    }

    private void setupRewardWheel() {
        mRewardWheel = new RewardWheel(context, mWalletHistoryViewModel);
    }

    private void setupRemoveAds() {
        mRemoveAdDialog = new RemoveAdDialog(context, mWalletHistoryViewModel);
    }

    /**
     * Each stored time and the current time are reduced with DateUtil.formatDate, and the results
     * are compared. A day other than today for the x2-point time sets the last-earn flag to true;
     * the same day sets it to false.
     */
    private void resetDailyCountersIfNeeded() {
        int lastCheckToday = DateUtil.formatDate(AdsChecker.getInstance(context).getDayX2PointTime());
        long lastCheckVideoToday = DateUtil.formatDate(AdsChecker.getInstance(context).getDayLuckyWheelTime());
        long lastCheckTapToday = DateUtil.formatDate(AdsChecker.getInstance(context).getDayRewardTapTime());

        long today = DateUtil.formatDate(System.currentTimeMillis());

        if (lastCheckToday != today) {
            // checked, but date changed
            AdsChecker.getInstance(context).setLastEarnPoint(true);
        } else {
            AdsChecker.getInstance(context).setLastEarnPoint(false);
        }
        // Both counters go back to 0 only when their own day differs from today and mPending
        // equals mCount; a count of 3 with 2 pending leaves them untouched even on a new day.
        if (lastCheckVideoToday != today && mPending == mCount) {
            AdsChecker.getInstance(context).setNumberShowLuckyWheel(0);
        }
        if (lastCheckTapToday != today && mPending == mCount) {
            AdsChecker.getInstance(context).setNumberShowTap(0);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A style of 0 picks the grid layout and any other value the vertical list; both must hold
        // every id bindViews looks up, since bindClickListeners uses each of them.
        boolean styleGrid = VpnWallet.get().getStyle() == 0;
        View view = inflater.inflate(styleGrid ? R.layout.vwa_fragment_vpn_wallet_grid : R.layout.vwa_fragment_vpn_wallet_vertical_list, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(tag, "onDestroy: ");
        // The video loader, when present, is the only helper told that the view is going away.
        if (mRewardVideoLoader != null) mRewardVideoLoader.onDestroy();
    }

    private void checkDate() {
        Log.i(tag, "checkDate: ");
        // updateCounts matches the shape of DateCheckListener.onDone; it receives the count and
        // pending values and then runs the daily reset.
        DateUtil.getExactTime(context, this::updateCounts);
    }

    @Override
    public void onPause() {
        Log.i(tag, "onPause: ");
        // Closes the current loading dialog before pausing each helper. The tap, check-in, wheel
        // and remove-ads helpers are not null-checked; onViewCreated creates them, and it runs
        // before the fragment first resumes.
        if (mRewardLoadingDialog != null) mRewardLoadingDialog.dismiss();

        if (mRewardVideoLoader != null) {
            mRewardVideoLoader.onPause();
        }
        mRewardTap.onPause();
        mDailyCheckIn.onPause();
        mRewardWheel.onPause();
        mRemoveAdDialog.onPause();

        if (bannerAd != null) bannerAd.dismiss();

        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(tag, "onResume: ");
        // The old timer is cancelled and a new one built so the count continues from the seconds
        // last saved in AdsChecker; this happens only when a video loader exists and videoAdLoaded
        // is set. In any other case the button is just enabled.
        if (mRewardVideoLoader != null && videoAdLoaded) {
            if (watchVideoTimer != null) watchVideoTimer.cancel();
            createWatchVideoTimer();
            watchVideoTimer.start();
        } else {
            watchVideoButton.setEnabled(true);
            watchVideoButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_wallet_text_bt_watch_video));
        }

        if (mRewardLoadingDialog != null) mRewardLoadingDialog.dismiss();

        checkDate();

        if (mRewardVideoLoader != null) {
            mRewardVideoLoader.onResume();
        }
        mRewardWheel.onResume();
        mDailyCheckIn.onResume();
        mRewardTap.onResume();


        // The flag is cleared right after the tap countdown starts, so one reward starts one
        // countdown instead of one on every resume.
        if (AdsChecker.getInstance(context).isRewardedTap()) {
            createTapTimer();
            tapTimer.start();

            AdsChecker.getInstance(context).setRewardedTap(false);
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mRemoveAdDialog.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the view model must exist before setupWalletCallbacks and the setup
        // methods that receive it, and both timers must exist before the start calls below.
        initViewModel();
        updatePointTexts();
        setupWalletCallbacks();
        createWatchVideoTimer();
        createTapTimer();
        setupRewardTap();
        setupRewardVideo();
        setupRewardWheel();
        setupRemoveAds();
        setupDailyCheckIn();

        bannerAd = new BannerAd(context);

        Log.i(tag, "onViewCreated: " + AdsChecker.getInstance(context).getCountdownRewardVideo());

        // The same threshold of 1 as in createWatchVideoTimer: at or below it the button is
        // enabled with its reward range; above it the timer built above resumes the saved count.
        if (AdsChecker.getInstance(context).getCountdownRewardVideo() <= 1) {
            watchVideoButton.setEnabled(true);
            watchVideoButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_wallet_text_bt_watch_video));

            int minPoint = VpnWallet.get().getVideoPointMin();
            int maxPoint = VpnWallet.get().getVideoPointMax();
            watchVideoButton.setText(String.format(Locale.getDefault(), "+%d~%d", minPoint, maxPoint));
        } else {
            watchVideoTimer.start();
        }

        // Same decision for the tap button, based on the tap countdown slot.
        if (AdsChecker.getInstance(context).getCountdownRewardTap() <= 1) {
            tapToGetPointButton.setEnabled(true);

            int minPoint = VpnWallet.get().getTapPointMin();
            int maxPoint = VpnWallet.get().getTapPointMax();
            tapToGetPointButton.setText(String.format(Locale.getDefault(), "+%d~%d", minPoint, maxPoint));

            tapToGetPointButton.setTextColor(ContextCompat.getColor(context, R.color.vwa_wallet_text_bt_tap_to_get_point));
        } else {
            tapTimer.start();
        }
    }
}
