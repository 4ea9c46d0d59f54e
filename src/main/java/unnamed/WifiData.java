package unnamed;

/**
 * What OptimizeLauncher hands to WifiBoosterActivity: the mode (0 all steps, 1 security check, 2
 * boost, 3 speed test), the ad options and the listener told when the done view has played. The
 * security step stores its verdict here.
 */
public class WifiData {

    /**
     * There is a single static slot: each launch replaces the previous data, and readers see
     * whichever was set last.
     */
    private static WifiData instance;

    private final int mode;
    private final boolean showAds;
    private final OptimizeAdOptions adOptions;
    private final OptimizeLauncher.OnFinishListener onFinishListener;
    /**
     * Stays false until setSecure is called; step 1 of the booster sets it.
     */
    private boolean secure;

    WifiData(int mode, boolean showAds, OptimizeAdOptions adOptions, OptimizeLauncher.OnFinishListener onFinishListener) {
        this.mode = mode;
        this.showAds = showAds;
        this.adOptions = adOptions;
        this.onFinishListener = onFinishListener;
    }

    /**
     * Null until OptimizeLauncher has started the booster once.
     */
    public static WifiData getInstance() {
        return instance;
    }

    static void setInstance(WifiData data) {
        instance = data;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Back is always allowed whatever the mode.
     */
    public boolean isBackAllowed() {
        return true;
    }

    public boolean isShowAds() {
        return showAds;
    }

    public OptimizeAdOptions getAdOptions() {
        return adOptions;
    }

    public OptimizeLauncher.OnFinishListener getOnFinishListener() {
        return onFinishListener;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }
}
