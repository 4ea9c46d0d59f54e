/*
 * Shows a gift screen offering a rewarded video and a native ad. onCreate starts the native ad,
 * prepares the rewarded ad when the user is not premium and the placement is on, counts the launch
 * to decide whether the ad area shows, and schedules DelayedRewardLoader after ten seconds. The
 * shouldShowReward flag is set from outside through setShouldShowReward and consumed on the next
 * onResume to show RewardDialogPresenter once. The static helpers give outside callers access to
 * the private reward loading and to that flag.
 */
package vpn.client.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.template.TemplateStyle;
import com.calrevel.util.AdDestroyer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import unnamed.AppPrefs;
import unnamed.BaseToolbarActivity;
import unnamed.DelayedRewardLoader;
import unnamed.HomeNativeAdListener;
import unnamed.NativeAdViewCallback;
import unnamed.AdConfig;
import unnamed.RewardDialogPresenter;
import unnamed.RewardedVideoListener;
import unnamed.TestDeviceList;
import vpn.client.R;

public class HomeGiftActivity extends BaseToolbarActivity {

    @BindView(R.id.layoutReward)
    ViewGroup layoutReward;

    @BindView(R.id.layoutAds)
    ViewGroup layoutAds;

    @BindView(R.id.btnLoading)
    public TextView btnLoading;

    @BindView(R.id.btnWatchVideoReward)
    public TextView btnWatchVideoReward;

    @BindView(R.id.layoutAdContainer)
    public MatrixNativeAdView layoutAdContainer;


    /**
     * Stays null when initRewardedAd returned early; loadRewardAd assumes it is set.
     */
    private RewardedVideoAd rewardedVideoAd;

    private MatrixNativeAd nativeAd;

    private boolean shouldShowReward = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_gift;
    }

    @OnClick(R.id.ivCloseHomeGift)
    public void onIvCloseHomeGiftClicked() {
        finish();
    }


    @OnClick(R.id.btnWatchVideoReward)
    public void onBtnWatchVideoRewardClicked() {
        // Taps before the video has loaded do nothing, and nothing here retries.
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadNativeAd();

        initRewardedAd();

        int launchCount = AppPrefs.getInstance(this).getLaunchCount();

        launchCount++;

        AppPrefs.getInstance(this).setLaunchCount(launchCount);

        // The ad area alternates by launch: a stored count of 0 becomes 1 and shows it, and the
        // next launch makes 2 and hides it. INVISIBLE keeps its space in the layout.
        layoutAds.setVisibility((launchCount % 2) == 0 ? View.INVISIBLE : View.VISIBLE);

        Handler handler = new Handler();

        // The Handler is bound to this thread's looper. The post is not stored, so it is not
        // cancelled in onDestroy and runs after 10,000 ms.
        handler.postDelayed(new DelayedRewardLoader(this), 1000 * 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after showing, so the dialog appears once per request rather than on
        // each resume.
        if (shouldShowReward) {
            RewardDialogPresenter rewardDialogPresenter = new RewardDialogPresenter(this);
            rewardDialogPresenter.show();
            shouldShowReward = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdDestroyer.destroy(nativeAd);
    }

    private void initRewardedAd() {

        // When this returns early, rewardedVideoAd stays null.
        if (AdConfig.getInstance().isPremiumUser() || !AdConfig.getInstance().isAdEnabled("reward_video_live")) {
            return;
        }

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener(this));
        loadRewardAd();
    }

    private void loadRewardAd() {

        AdRequest.Builder adReqBuilder = new AdRequest.Builder();
        // Every listed test device is registered on the request.
        for (String deviceId : TestDeviceList.getDeviceList()) {
            adReqBuilder.addTestDevice(deviceId);
        }

        // The unit id is stored Base64-encoded and decoded with the platform default charset.
        // rewardedVideoAd must be non-null here, and only initRewardedAd sets it.
        rewardedVideoAd.loadAd(new String(Base64.decode("Y2EtYXBwLXB1Yi05ODEwMzQ5OTE2Mzg0MTkwLzQ3Mjk4MjU1Nzg=", Base64.DEFAULT)), adReqBuilder.build());
    }

    private void loadNativeAd() {
        try {
            AdConfig remoteConfig = AdConfig.getInstance();

            // Native ad premium check reads AppPrefs, while rewarded ads use AdConfig's
            // premium flag.
            if (AppPrefs.getInstance(this).isPremium() || !remoteConfig.isAdEnabled("nt_home_live"))
                return;

            AdMobNativeOptions admobOpts = new AdMobNativeOptions.Builder()
                    .setEnabled(remoteConfig.isGadEnabled("nt_home_live"))
                    .setAdUnitId(remoteConfig.getGadValue("nt_home", "Y2EtYXBwLXB1Yi05ODEwMzQ5OTE2Mzg0MTkwLzE4NDEwOTEzNjE="))
                    .setDeviceList(TestDeviceList.getDeviceList())
                    .build();

            FANNativeOptions fanOpts = new FANNativeOptions.Builder()
                    .setEnabled(remoteConfig.isFanEnabled("nt_home_live"))
                    .setAdUnitId(remoteConfig.getFanUnitId("nt_home", "MjY5NzM0NjM1MzYxNTU3NV8yNjk3MzUyOTMzNjE0OTE3"))
                    .build();

            // Kept in a field so that onDestroy can pass it to AdDestroyer; it stays null if this
            // method returned early.
            nativeAd = new MatrixNativeAd.Builder(this)
                    .setAdMobOptions(admobOpts)
                    .setFANOptions(fanOpts)
                    .setAdPriority(remoteConfig.getExtraString("p_nt_home"))
                    .setAdPlacementName("home_gift")
                    .setAdView(layoutAdContainer, new NativeAdViewCallback(this))
                    .setTemplateStyle(TemplateStyle.INFEED_3_NEW)
                    .setListener(new HomeNativeAdListener(this))
                    .build();

            nativeAd.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestRewardAd(HomeGiftActivity activity) {
        activity.loadRewardAd();
    }

    /**
     * Returns the value it was given. The dialog appears only on the following onResume.
     */
    public static boolean setShouldShowReward(HomeGiftActivity activity, boolean shouldShowReward) {
        activity.shouldShowReward = shouldShowReward;
        return shouldShowReward;
    }

}
