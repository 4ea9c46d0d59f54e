package unnamed;

import android.content.Context;

import com.calrevel.Channel;
import com.calrevel.MatrixAd;
import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdAbsListener;

/**
 * The home screen's native ad ("nt_home"): loaded ahead, from the splash or when Home resumes,
 * and handed to Home's ad view when it is shown or as soon as it loads after that.
 */
public class NativeAdManager extends MatrixNativeAdAbsListener {
    private static NativeAdManager instance;

    private final Context context;
    private MatrixNativeAd nativeAd;
    private GenericNativeAd loadedAd;
    private boolean failed;
    private NativeAdCallback adView;
    private ShowCallback showCallback;

    private NativeAdManager(Context context) {
        // The application context keeps no Activity alive in this singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls keep the first instance; getInstance is null before init.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new NativeAdManager(context);
        }
    }

    public static NativeAdManager getInstance() {
        return instance;
    }

    /**
     * Builds a new ad for the placement from the remote config, in place of the one held.
     */
    public NativeAdManager buildAd() {
        AdConfig config = AdConfig.getInstance();
        // The old ad is destroyed before its replacement is built, and the loaded and failed state
        // is cleared.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        loadedAd = null;
        failed = false;
        nativeAd = new MatrixNativeAd.Builder(context)
                .setEnabled(config.isAdEnabled("nt_home_live"))
                .setAdMobOptions(new AdMobNativeOptions.Builder()
                        .setEnabled(config.isGadEnabled("nt_home_live"))
                        .setAdUnitId(config.getGadValue("nt_home", ""))
                        .setDeviceList(AdDeviceUtil.getDeviceList(context))
                        .build())
                .setAdPriority(config.getExtraString("p_nt_home"))
                .setAdPlacementName("home")
                .setListener(this)
                .build();
        return this;
    }

    public void loadAd() {
        // Needs buildAd first; nativeAd is null until then.
        nativeAd.load();
    }

    /**
     * Hands the ad to the view now if it has loaded, or when it does; the callback hears whether
     * there is an ad to show.
     */
    public void show(NativeAdCallback adView, ShowCallback callback) {
        // Only the last view and callback are kept; an earlier view gets no ad.
        this.adView = adView;
        this.showCallback = callback;
        if (loadedAd != null) {
            deliver();
        } else if (failed) {
            callback.onShow(false);
        }
    }

    private void deliver() {
        adView.onNativeAdReady(loadedAd);
        showCallback.onShow(true);
    }

    @Override
    public void onAdLoaded(GenericNativeAd ad) {
        // Held until show is called when no view is waiting yet.
        loadedAd = ad;
        if (adView != null) {
            deliver();
        }
    }

    /**
     * Only the end of the whole priority list counts; a channel failing is followed by the next.
     */
    @Override
    public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String message, int code) {
        if (code != MatrixAd.ERROR_CODE_ALL_FAIL && code != MatrixAd.ERROR_CODE_PLACEMENT_DISABLE) {
            return;
        }
        failed = true;
        if (showCallback != null) {
            showCallback.onShow(false);
        }
    }

    /**
     * Hears true when the ad was handed to the view, false when the whole list failed or the
     * placement is off.
     */
    public interface ShowCallback {
        void onShow(boolean shown);
    }
}
