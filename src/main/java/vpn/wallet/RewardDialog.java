/*
 * Base for the wheel, check-in and video reward flows; it owns the shared success and failure
 * dialogs and the x2 availability check.
 */
package vpn.wallet;

import android.content.Context;
import android.util.Log;

import vpn.wallet.database.WalletHistoryViewModel;

abstract class RewardDialog {
    private final String tag = "RewardSystem";
    Context context;

    WalletHistoryViewModel store;
    AdsChecker preferences;
    SuccessDialog successDialog;
    BannerAd failureDialog;
    boolean rewarded;

    RewardDialog(Context context, WalletHistoryViewModel store) {
        this.context = context;
        this.store = store;

        preferences = AdsChecker.getInstance(context);

        successDialog = new SuccessDialog(this);
        failureDialog = new BannerAd(context);
        // init runs inside this constructor, before subclass field initializers and subclass
        // constructor bodies, so it must rely on neither.
        init();
    }

    protected abstract void init();

    protected abstract void load();

    abstract int earningPoint();

    void onResume() {
        successDialog.createContentView();
    }

    void onDestroy() {

    }

    void onPause() {
        Log.i(tag, "onPause: ");
        successDialog.dismiss();
        failureDialog.dismiss();
        successDialog.releaseX2();
    }

    abstract int getRewardType();

    abstract void show();

    /**
     * True only when the reward type is listed in the x2 scripts and a video loader exists;
     * subclasses write history themselves only when this is false.
     */
    final boolean isRewardAvailable() {
        return VpnWallet.get().getX2Scripts().contains(getRewardType())
                && VpnWallet.get().getRewardVideoLoader() != null;
    }
}
