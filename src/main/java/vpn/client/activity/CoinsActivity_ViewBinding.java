/*
 * Binds the coins screen's views to CoinsActivity fields and attaches click listeners to four of
 * its buttons. It keeps those four views so that unbind can detach their listeners later. The
 * constructor must run once the activity's layout is in place, because each lookup requires its
 * view to exist under the given root. unbind undoes the work and may be called only once.
 */
package vpn.client.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.CoinsCheckinClickListener;
import unnamed.CoinsInviteClickListener;
import unnamed.CoinsRewardClickListener;
import unnamed.CoinsTapGetCoinsClickListener;

import vpn.client.R;

public class CoinsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to detect a second call.
     */
    private CoinsActivity target;
    /**
     * Kept only so unbind can clear the listener; the activity field holds the same view, cast to
     * TextView.
     */
    private View viewReward;
    private View viewCheckin;
    private View viewInvite;
    private View viewTapGetCoins;

    public CoinsActivity_ViewBinding(final CoinsActivity coinsActivity, View view) {
        this.target = coinsActivity;
        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // under the root or the view is not a TextView, so a layout mismatch shows up at bind time
        // rather than as a later null.
        coinsActivity.tvCurrentCoins = Utils.findRequiredViewAsType(view, R.id.tvCurrentCoins, "field 'tvCurrentCoins'", TextView.class);
        coinsActivity.tvReceivedCoins = Utils.findRequiredViewAsType(view, R.id.tvReceivedCoins, "field 'tvReceivedCoins'", TextView.class);
        coinsActivity.btnLoadingReward = Utils.findRequiredViewAsType(view, R.id.btnLoadingReward, "field 'btnLoadingReward'", TextView.class);
        // Looked up once and reused for both the field cast and the listener; the description
        // names both the field and the handler method, so a missing view reports both.
        View view2 = Utils.findRequiredView(view, R.id.btnReward, "field 'btnReward' and method 'onBtnRewardClicked'");
        coinsActivity.btnReward = Utils.castView(view2, R.id.btnReward, "field 'btnReward'", TextView.class);
        this.viewReward = view2;
        // The listener receives both this binding and the activity; the three buttons below follow
        // the same three steps.
        view2.setOnClickListener(new CoinsRewardClickListener(this, coinsActivity));
        View view3 = Utils.findRequiredView(view, R.id.btnCheckin, "field 'btnCheckin' and method 'onBtnCheckinClicked'");
        coinsActivity.btnCheckin = Utils.castView(view3, R.id.btnCheckin, "field 'btnCheckin'", TextView.class);
        this.viewCheckin = view3;
        view3.setOnClickListener(new CoinsCheckinClickListener(this, coinsActivity));
        View view4 = Utils.findRequiredView(view, R.id.btnInvite, "field 'btnInvite' and method 'onBtnInviteClicked'");
        coinsActivity.btnInvite = Utils.castView(view4, R.id.btnInvite, "field 'btnInvite'", TextView.class);
        this.viewInvite = view4;
        view4.setOnClickListener(new CoinsInviteClickListener(this, coinsActivity));
        View view5 = Utils.findRequiredView(view, R.id.btnTapGetCoins, "field 'btnTapGetCoins' and method 'onViewClicked'");
        coinsActivity.btnTapGetCoins = Utils.castView(view5, R.id.btnTapGetCoins, "field 'btnTapGetCoins'", TextView.class);
        this.viewTapGetCoins = view5;
        view5.setOnClickListener(new CoinsTapGetCoinsClickListener(this, coinsActivity));
        // btnCount and the three views bound first get no listener, so unbind only nulls their
        // fields.
        coinsActivity.btnCount = Utils.findRequiredViewAsType(view, R.id.btnCount, "field 'btnCount'", TextView.class);
    }

    @Override
    public void unbind() {
        CoinsActivity coinsActivity = this.target;
        if (coinsActivity != null) {
            this.target = null;
            coinsActivity.tvCurrentCoins = null;
            coinsActivity.tvReceivedCoins = null;
            coinsActivity.btnLoadingReward = null;
            coinsActivity.btnReward = null;
            coinsActivity.btnCheckin = null;
            coinsActivity.btnInvite = null;
            coinsActivity.btnTapGetCoins = null;
            coinsActivity.btnCount = null;
            // Listeners are detached before the references are dropped, so the views no longer
            // hold objects tied to the activity.
            this.viewReward.setOnClickListener(null);
            this.viewReward = null;
            this.viewCheckin.setOnClickListener(null);
            this.viewCheckin = null;
            this.viewInvite.setOnClickListener(null);
            this.viewInvite = null;
            this.viewTapGetCoins.setOnClickListener(null);
            this.viewTapGetCoins = null;
            return;
        }
        // Reached only on a repeated unbind, once target has already been nulled.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
