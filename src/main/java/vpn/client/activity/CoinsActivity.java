package vpn.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.BaseToolbarActivity;
import vpn.wallet.VpnWallet;

/**
 * Coins screen: the wallet's current and received coins, with buttons into the wallet's rewards
 * (video, check-in, tap) and an invite that opens the share screen.
 */
public class CoinsActivity extends BaseToolbarActivity {

    public TextView tvCurrentCoins;
    public TextView tvReceivedCoins;
    public TextView btnLoadingReward;
    public TextView btnReward;
    public TextView btnCheckin;
    public TextView btnInvite;
    public TextView btnTapGetCoins;
    public TextView btnCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coins;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Current and received coins are observed separately, and each label shows its number as
        // plain text.
        VpnWallet.get().getCurrentPointLiveData(this, point -> tvCurrentCoins.setText(String.valueOf(point)));
        VpnWallet.get().getTotalPointLiveData(this, point -> tvReceivedCoins.setText(String.valueOf(point)));
    }

    /**
     * Reward, check-in and the tap button all open the same wallet screen through VpnWallet.open;
     * only invite goes somewhere else.
     */
    public void onBtnRewardClicked() {
        VpnWallet.open(this);
    }

    public void onBtnCheckinClicked() {
        VpnWallet.open(this);
    }

    public void onBtnInviteClicked() {
        startActivity(new Intent(this, ShareActivity.class));
    }

    public void onViewClicked() {
        VpnWallet.open(this);
    }
}
