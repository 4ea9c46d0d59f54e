/*
 * Shows a native ad inside a dialog-style activity. onCreate shows the loading view and calls
 * loadNativeAd. That method returns early when the config disables the "nt_home_gift_live"
 * placement; otherwise it builds AdMob options and a MatrixNativeAd whose NativeAdListener gets
 * this activity, then starts the load. The listener reads the loaded ad back through the static
 * getNativeAd. Closing logs an analytics event and finishes.
 */
package vpn.client.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdMediaView;
import com.calrevel.nativead.MatrixNativeAdView;

import unnamed.AdConfig;
import unnamed.TestDeviceList;
import unnamed.BaseToolbarActivity;
import unnamed.NativeAdListener;
import unnamed.Analytics;

import vpn.client.R;

public class RecommendDialog extends BaseToolbarActivity {
    @BindView(R.id.native_ad_media_view)
    public MatrixNativeAdMediaView nativeAdMediaView;

    @BindView(R.id.layout_ad_choice)
    public ViewGroup layoutAdChoice;

    @BindView(R.id.iv_ad_icon)
    public ImageView ivAdIcon;

    @BindView(R.id.tv_ad_title)
    public TextView tvAdTitle;

    @BindView(R.id.tv_ad_body)
    public TextView tvAdBody;

    @BindView(R.id.native_cta)
    public ImageView nativeCta;

    @BindView(R.id.tv_native_cta)
    public TextView tvNativeCta;

    @BindView(R.id.layout_ad_container)
    public MatrixNativeAdView layoutAdContainer;

    @BindView(R.id.layout_ad)
    public ViewGroup layoutAd;

    @BindView(R.id.loading_view)
    public View loadingView;

    /**
     * Stays null until loadNativeAd builds it, and stays null if the placement is disabled or
     * building throws.
     */
    private MatrixNativeAd nativeAd;

    // Gives the ad listener access to the loaded ad
    public static MatrixNativeAd getNativeAd(RecommendDialog dialog) {
        return dialog.nativeAd;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recommend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Bound view fields are used right after this call, so the base activity must already have
        // inflated getLayoutId and bound the views.
        super.onCreate(savedInstanceState);

        // Set here, so the loading view is already showing even when loadNativeAd returns early
        // because the placement is disabled.
        loadingView.setVisibility(View.VISIBLE);

        //   Loading ad
        loadNativeAd();
    }

    private void loadNativeAd() {
        // Any exception from the config or the ad builders is printed and swallowed, which leaves
        // the activity open with only the loading view showing.
        try {
            AdConfig config = AdConfig.getInstance();
            if (!config.isAdEnabled("nt_home_gift_live")) {
                return;
            }

            loadingView.setVisibility(View.VISIBLE);

            AdMobNativeOptions adMobNativeOptions = new AdMobNativeOptions.Builder()
                    .setEnabled(config.isGadEnabled("nt_home_gift_live"))
                    .setAdUnitId(config.getGadValue("nt_home_gift", "Y2EtYXBwLXB1Yi05ODEwMzQ5OTE2Mzg0MTkwLzY0ODYyMDI5NDY="))
                    .setDeviceList(TestDeviceList.getDeviceList())
                    .build();

            nativeAd = new MatrixNativeAd.Builder(this)
                    .setAdMobOptions(adMobNativeOptions)
                    .setAdPriority(config.getExtraString("p_nt_home_gift"))
                    .setAdPlacementName("home_gift")
                    .setListener(new NativeAdListener(this))
                    .build();

            nativeAd.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }// loadNativeAd()

    @OnClick(R.id.button_close_dialog)
    public void onCloseDialogClicked() {
        // The event is logged before finish, so it is recorded on every close through this button.
        Analytics.getInstance().logEvent("fb_nt_exit_home_gift");
        finish();
    }
}
