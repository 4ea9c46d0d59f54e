/*
 * Holds the wallet's settings in one lazily created singleton and offers static helpers that open
 * the wallet screens and read or write point transactions. Each point helper builds a factory with
 * WalletModule and gets the activity-scoped WalletHistoryViewModel through ViewModelProvider. It
 * then either records a WalletHistory row or passes the caller's observer or listener to a points
 * or total query. The fluent setters return the instance so they can be chained on get(), and the
 * package-private getters expose the values inside vpn.wallet. Check-in and remove-ad state is
 * read from AdsChecker on each call and is not stored here.
 */
package vpn.wallet;

import android.content.Context;
import android.content.Intent;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Random;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import vpn.wallet.database.WalletHistory;
import vpn.wallet.database.WalletHistoryViewModel;
import vpn.wallet.database.WalletModule;
import vpn.wallet.database.WalletViewModelFactory;

public class VpnWallet {
    private final String tag = "VpnWallet";
    /**
     * volatile so that the double-checked locking in get() never lets another thread see a partly
     * constructed instance.
     */
    private volatile static VpnWallet instance;
    /**
     * Reward bounds used by getVideoPoint and getRandomTapPoint; the min and max pairs may be set
     * in either order, because those methods swap them when reversed.
     */
    private int videoPointMin;
    private int videoPointMax;
    private int videoCountDownTime;
    private int tapPointMin;
    private int tapPointMax;
    private int frequencyTapAd;
    private int frequencyWheel;
    private int style; // design style
    private int pointRemoveAds30Minutes;
    private int pointRemoveAds60Minutes;
    private int pointRemoveAds1Day;
    /**
     * These lists start as references to the WalletDefaults lists, and the setters store the
     * caller's list reference as is, so later changes to either list show through the getters.
     */
    private List<Integer> x2Scripts;
    private List<Integer> checkinPoints;
    private List<Integer> wheelPoints;

    /* Point Remove Ads */
    private boolean enableCheckinRemoveAd;
    private int d4RemoveAdTime;
    private int d7RemoveAdTime;

    /**
     * Both stay null until set; getTapAd falls back to a no-op TapAd, while getRewardVideoLoader
     * returns null unchanged.
     */
    private RewardVideoLoader rewardVideoLoader;
    private TapAd tapAd;

    private IntroductionDialog introductionDialog;
    private SuccessDialog.Listener successDialogListener;
    private SuccessDialog.Listener openServerListener;

    private VpnWallet() {
        // Rejects a second construction, for example through reflection, once the singleton
        // exists.
        if (instance != null) {
            throw new RuntimeException("Use get() method to get the single " +
                    "instance of VpnWallet class.");
        }
        // Defaults hold until a setter overrides them; for example, video rewards span 100 to 900
        // and tap rewards 100 to 500 before rounding.
        videoPointMin = 100;
        videoPointMax = 900;
        videoCountDownTime = 15;
        tapPointMin = 100;
        tapPointMax = 500;
        frequencyTapAd = 5;
        checkinPoints = WalletDefaults.extraRewardPoints;
        wheelPoints = WalletDefaults.defaultRewardPoints;
        frequencyWheel = 5;
        style = 1;
        pointRemoveAds30Minutes = 100;
        pointRemoveAds60Minutes = 300;
        pointRemoveAds1Day = 5000;
        x2Scripts = WalletDefaults.rewardOutcomes;
        enableCheckinRemoveAd = true;
        d4RemoveAdTime = 1;
        d7RemoveAdTime = 24;
    }

    /**
     * @return single instance
     */
    public static VpnWallet get() {
        // The unlocked check spares the lock on later calls; the second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (VpnWallet.class) {
                if (instance == null) {
                    instance = new VpnWallet();
                }
            }
        }
        return instance;
    }

    /**
     * @param context context
     */
    public static void open(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so Android expects an activity context here.
        Intent intent = new Intent(context, VpnWalletActivity.class);
        context.startActivity(intent);
    }

    public static void openHistory(Context context) {
        context.startActivity(new Intent(context, WalletHistoryActivity.class));
    }

    /**
     * @param context context
     */
    public static void prepare(Context context) {
        // Passes null as the second argument to DateUtil.getExactTime.
        DateUtil.getExactTime(context, null);
    }

    /**
     * Earns the given amount of point with the default script (7).
     *
     * @param context        activity
     * @param pointIncreased point to be increased
     */
    public static void earn(AppCompatActivity context,
                            int pointIncreased) {
        // Delegates with script id 7, so every reward from this overload is recorded under that
        // script.
        VpnWallet.earn(context, 7, pointIncreased);
    }

    /**
     * Use this method to earn a custom amount of point
     *
     * @param context        context
     * @param pointIncreased point to be increased
     */
    public static void earn(AppCompatActivity context,
                            int earningScriptId,
                            int pointIncreased) {
        // ViewModelProvider keeps one WalletHistoryViewModel per activity, so the factory is used
        // only the first time; later calls from the same activity reuse the existing model.
        WalletViewModelFactory wViewModelFactory
                = WalletModule.createFactory(context);

        WalletHistoryViewModel model =
                new ViewModelProvider(context, wViewModelFactory)
                        .get(WalletHistoryViewModel.class);

        // Earnings pass 0 as the first argument, whereas insertVipServerTransaction,
        // insertRemoveAdTransaction, insertSpendTransaction and insertFunctionTransaction pass 1.
        WalletHistory transaction =
                new WalletHistory(0, earningScriptId, false, pointIncreased);

        model.recordTransaction(transaction);
    }

    /**
     * Only checks the balance: it reads the current points once and calls onSpend or onFail, but
     * it records no transaction itself, so writing the deduction is left to the caller.
     */
    public static void spend(AppCompatActivity context,
                             int requiredPoint,
                             OnSpendListener spendListener) {
        WalletViewModelFactory wViewModelFactory = WalletModule.createFactory(context);
        WalletHistoryViewModel mWViewModel =
                new ViewModelProvider(context, wViewModelFactory).get
                        (WalletHistoryViewModel.class);

        mWViewModel.getPoints()
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Integer totalPoint) {
                        // Equality counts as enough: with 300 points and requiredPoint 300,
                        // onSpend(300) runs; with 299, the banner appears and onFail runs.
                        if (totalPoint < requiredPoint) {
                            // Point is not enough
                            new BannerAd(context).showFailure(context.getString(R.string.vwa_failure_dialog_not_point),
                                    context.getString(R.string.vwa_failure_dialog_earn_point_now), "choose_server");

                            // The listener is optional; with a null listener, a shortfall still
                            // shows the failure banner.
                            if (spendListener != null) {
                                spendListener.onFail();
                            }
                        } else {
                            // Enough point
                            if (spendListener != null) {
                                spendListener.onSpend(requiredPoint);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read also ends in onFail, but without the low-balance banner.
                        e.printStackTrace();
                        if (spendListener != null) {
                            spendListener.onFail();
                        }
                    }
                });
    }

    public static void insertVipServerTransaction(AppCompatActivity context,
                                                  int point) {
        WalletViewModelFactory wViewModelFactory
                = WalletModule.createFactory(context);

        WalletHistoryViewModel model =
                new ViewModelProvider(context, wViewModelFactory)
                        .get(WalletHistoryViewModel.class);

        // Fixed script id 5; insertRemoveAdTransaction uses 4 and insertFunctionTransaction 6,
        // while insertSpendTransaction takes the id from its caller.
        WalletHistory transaction =
                new WalletHistory(1, 5, false, point);

        model.recordTransaction(transaction);
    }

    public static void insertRemoveAdTransaction(AppCompatActivity context,
                                                 int point) {
        WalletViewModelFactory wViewModelFactory
                = WalletModule.createFactory(context);

        WalletHistoryViewModel model =
                new ViewModelProvider(context, wViewModelFactory)
                        .get(WalletHistoryViewModel.class);

        WalletHistory transaction =
                new WalletHistory(1, 4, false, point);

        model.recordTransaction(transaction);
    }

    public static void insertSpendTransaction(AppCompatActivity context,
                                              int point, int script) {
        WalletViewModelFactory wViewModelFactory
                = WalletModule.createFactory(context);

        WalletHistoryViewModel model =
                new ViewModelProvider(context, wViewModelFactory)
                        .get(WalletHistoryViewModel.class);

        // The caller's script id is stored unchecked, so it can match the fixed ids used by the
        // other insert methods.
        WalletHistory transaction =
                new WalletHistory(1, script, false, point);

        model.recordTransaction(transaction);
    }

    public static void insertFunctionTransaction(AppCompatActivity context,
                                                 int point) {
        WalletViewModelFactory wViewModelFactory
                = WalletModule.createFactory(context);

        WalletHistoryViewModel model =
                new ViewModelProvider(context, wViewModelFactory)
                        .get(WalletHistoryViewModel.class);

        WalletHistory transaction =
                new WalletHistory(1, 6, false, point);

        model.recordTransaction(transaction);
    }

    public int getCheckinDay(Context context) {
        // Each check-in and remove-ad read asks the AdsChecker for the given context, so these
        // values are not cached in the singleton.
        return AdsChecker.getInstance(context).getCheckinDay();
    }

    public long getCheckinLastTime(Context context) {
        return AdsChecker.getInstance(context).getCheckinLastTime();
    }

    public void getCurrentPoint(AppCompatActivity context,
                                SingleObserver<Integer> singleObserver) {
        WalletViewModelFactory wViewModelFactory
                = WalletModule.createFactory(context);

        WalletHistoryViewModel model =
                new ViewModelProvider(context, wViewModelFactory)
                        .get(WalletHistoryViewModel.class);

        // The caller's observer is subscribed directly, so success, errors and disposal are all
        // handled by the caller.
        model.getPoints().subscribe(singleObserver);
    }

    public void getCurrentPointLiveData(AppCompatActivity context,
                                          WalletListener walletListener) {
        WalletViewModelFactory wViewModelFactory
                = WalletModule.createFactory(context);

        WalletHistoryViewModel model =
                new ViewModelProvider(context, wViewModelFactory)
                        .get(WalletHistoryViewModel.class);

        // Unlike getCurrentPoint, this hands the activity and a WalletListener to the view model
        // instead of a one-shot observer.
        model.observePoints(context, walletListener);
    }

    public long getRemoveAdEndTime(Context context) {
        return AdsChecker.getInstance(context).getRemoveAdEndTime();
    }

    public RewardVideoLoader getRewardVideoLoader() {
        return rewardVideoLoader;
    }

    public void getTotalPoint(AppCompatActivity context,
                              SingleObserver<Integer> singleObserver) {
        WalletViewModelFactory wViewModelFactory
                = WalletModule.createFactory(context);

        WalletHistoryViewModel model =
                new ViewModelProvider(context, wViewModelFactory)
                        .get(WalletHistoryViewModel.class);

        model.getTotal().subscribe(singleObserver);
    }

    public void getTotalPointLiveData(AppCompatActivity context,
                                        WalletListener walletListener) {
        WalletViewModelFactory wViewModelFactory
                = WalletModule.createFactory(context);

        WalletHistoryViewModel model =
                new ViewModelProvider(context, wViewModelFactory)
                        .get(WalletHistoryViewModel.class);

        // Same pattern as getCurrentPointLiveData, but routed to the total query instead of the
        // points query.
        model.observeTotal(context, walletListener);
    }

    /**
     * @return a random number in range [videoPointMin, videoPointMax], rounded down to a multiple of 10
     */
    public int getVideoPoint() {
        int point;
        Random random = new Random();
        // A reversed pair is swapped in the fields themselves, so a call such as
        // setVideoPoint(900, 100) stays corrected after the first draw.
        if (videoPointMax < videoPointMin) {
            int temp = videoPointMin;
            videoPointMin = videoPointMax;
            videoPointMax = temp;
        }
        // After the swap the bound is max - min + 1, which is at least 1; with 100 and 900,
        // nextInt(801) gives 0 to 800, so the result spans 100 to 900.
        point = random.nextInt(videoPointMax - videoPointMin + 1) + videoPointMin;
        // Rounds down to a multiple of 10: a draw of 457 returns 450. With a min that is not a
        // multiple of 10, such as 105, the result can fall to 100, below the min.
        return point - point % 10;
    }

    public void dismissIntroductionDialog() {
        // Does nothing if openIntroductionDialog never created a dialog.
        if (introductionDialog != null) {
            introductionDialog.close();
        }
    }

    public boolean isRemoveAd(Context context) {
        return AdsChecker.getInstance(context).isRemoveAdActive();
    }

    public void openIntroductionDialog(Context context, IntroductionDialog.Listener listener) {
        try {
            // The dialog is built once and reused, so the context and listener from later calls
            // are ignored, and the singleton keeps the first context for as long as the dialog
            // exists.
            if (introductionDialog == null) {
                introductionDialog = new IntroductionDialog(context, listener);
            }
            introductionDialog.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The setters do no validation and return this for chaining, for example
     * VpnWallet.get().setStyle(2).setVideoPoint(100, 500).
     */
    public VpnWallet setCheckinPoints(List<Integer> checkinPoints) {
        this.checkinPoints = checkinPoints;
        return this;
    }

    public VpnWallet setD4RemoveAdTime(int d4RemoveAdTime) {
        this.d4RemoveAdTime = d4RemoveAdTime;
        return this;
    }

    public VpnWallet setD7RemoveAdTime(int d7RemoveAdTime) {
        this.d7RemoveAdTime = d7RemoveAdTime;
        return this;
    }

    public VpnWallet setEnableCheckinRemoveAd(boolean enableCheckinRemoveAd) {
        this.enableCheckinRemoveAd = enableCheckinRemoveAd;
        return this;
    }

    public VpnWallet setFrequencyTapAd(int frequencyTapAd) {
        this.frequencyTapAd = frequencyTapAd;
        return this;
    }

    public VpnWallet setFrequencyWheel(int frequencyWheel) {
        this.frequencyWheel = frequencyWheel;
        return this;
    }

    public VpnWallet setOpenServerListener(SuccessDialog.Listener openServerListener) {
        this.openServerListener = openServerListener;
        return this;
    }

    public VpnWallet setPointRemoveAds1Day(int pointRemoveAds1Day) {
        this.pointRemoveAds1Day = pointRemoveAds1Day;
        return this;
    }

    public VpnWallet setPointRemoveAds30Minutes(int pointRemoveAds30Minutes) {
        this.pointRemoveAds30Minutes = pointRemoveAds30Minutes;
        return this;
    }

    public VpnWallet setPointRemoveAds60Minutes(int pointRemoveAds60Minutes) {
        this.pointRemoveAds60Minutes = pointRemoveAds60Minutes;
        return this;
    }

    public VpnWallet setRewardVideoLoader(RewardVideoLoader rewardVideoLoader) {
        this.rewardVideoLoader = rewardVideoLoader;
        return this;
    }

    public VpnWallet setStyle(int style) {
        this.style = style;
        return this;
    }

    public VpnWallet setSuccessDialogListener(SuccessDialog.Listener successDialogListener) {
        this.successDialogListener = successDialogListener;
        return this;
    }

    public VpnWallet setTapAd(TapAd tapAd) {
        this.tapAd = tapAd;
        return this;
    }

    /**
     * The order is not checked here; getRandomTapPoint swaps the pair when max is below min.
     */
    public VpnWallet setTapPoint(int min, int max) {
        this.tapPointMin = min;
        this.tapPointMax = max;
        return this;
    }

    public VpnWallet setTapPointMax(int tapPointMax) {
        this.tapPointMax = tapPointMax;
        return this;
    }

    public VpnWallet setTapPointMin(int tapPointMin) {
        this.tapPointMin = tapPointMin;
        return this;
    }

    public VpnWallet setVideoCountDownTime(int videoCountDownTime) {
        this.videoCountDownTime = videoCountDownTime;
        return this;
    }

    public VpnWallet setVideoPoint(int min, int max) {
        this.videoPointMin = min;
        this.videoPointMax = max;
        return this;
    }

    public VpnWallet setVideoPointMax(int videoPointMax) {
        this.videoPointMax = videoPointMax;
        return this;
    }

    public VpnWallet setVideoPointMin(int videoPointMin) {
        this.videoPointMin = videoPointMin;
        return this;
    }

    public VpnWallet setWheelPoints(List<Integer> wheelPoints) {
        this.wheelPoints = wheelPoints;
        return this;
    }

    public VpnWallet setX2Scripts(List<Integer> x2Scripts) {
        this.x2Scripts = x2Scripts;
        return this;
    }

    /**
     * The package-private getters below are final and can be read only from classes in vpn.wallet.
     */
    final int getD4RemoveAdTime() {
        return d4RemoveAdTime;
    }

    final int getD7RemoveAdTime() {
        return d7RemoveAdTime;
    }

    final int getFrequencyTapAd() {
        return frequencyTapAd;
    }

    final int getFrequencyWheel() {
        return frequencyWheel;
    }

    final SuccessDialog.Listener getOpenServerListener() {
        return openServerListener;
    }

    final int getRandomTapPoint() {
        int point;
        Random random = new Random();
        // Same swap-then-draw as getVideoPoint: with 100 and 500, nextInt(401) plus 100 spans 100
        // to 500, and a draw of 238 returns 230.
        if (tapPointMax < tapPointMin) {
            int temp = tapPointMin;
            tapPointMin = tapPointMax;
            tapPointMax = temp;
        }
        point = random.nextInt(tapPointMax - tapPointMin + 1) + tapPointMin;
        return point - point % 10;
    }

    final int getStyle() {
        return style;
    }

    final TapAd getTapAd() {

        // Without a configured TapAd, a stub is returned whose isLoaded is always false and whose
        // loadAd and showAd do nothing, so callers need no null check; a new stub is made on each
        // call.
        return tapAd == null ? new TapAd() {
            @Override
            public boolean isLoaded() {
                return false;
            }

            @Override
            public void loadAd(Context context, RewardTap rewardTap) {

            }

            @Override
            public void showAd() {

            }
        } : tapAd;
    }

    final int getTapPointMax() {
        return tapPointMax;
    }

    final int getTapPointMin() {
        return tapPointMin;
    }

    /**
     * Returns the stored list itself, so callers that modify it change the configuration.
     */
    final List<Integer> getWheelPoints() {
        return wheelPoints;
    }

    final int getVideoCountDownTime() {
        return videoCountDownTime;
    }

    final int getVideoPointMax() {
        return videoPointMax;
    }

    final int getVideoPointMin() {
        return videoPointMin;
    }

    /**
     * @return point for removing only ads for 30 minutes
     */
    final int getPointRemoveAds30Minutes() {
        return pointRemoveAds30Minutes;
    }

    /**
     * @return point for removing only ads for 60 minutes
     */
    final int getPointRemoveAds60Minutes() {
        return pointRemoveAds60Minutes;
    }

    /**
     * @return point for removing only ads for 1 day
     */
    final int getPointRemoveAds1Day() {
        return pointRemoveAds1Day;
    }

    final List<Integer> getX2Scripts() {
        return x2Scripts;
    }

    final List<Integer> getCheckinPoints() {
        return checkinPoints;
    }

    final boolean isEnableCheckinRemoveAd() {
        return enableCheckinRemoveAd;
    }
}
