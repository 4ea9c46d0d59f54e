package unnamed;

import vpn.client.activity.HomeGiftActivity;
import vpn.wallet.SuccessDialog;
import vpn.wallet.VpnWallet;

/**
 * The reward for a watched home gift video: the wallet's video points are earned and shown in the
 * wallet's success dialog.
 */
public class RewardDialogPresenter {

    final HomeGiftActivity activity;

    public RewardDialogPresenter(HomeGiftActivity activity) {
        this.activity = activity;
    }

    public void show() {
        // Read once, so the points earned and the points shown in the dialog always match.
        int points = VpnWallet.get().getVideoPoint();
        VpnWallet.earn(activity, points);
        new SuccessDialog(activity, points).show();
    }
}
