/*
 * Wires a HomeGiftActivity to its inflated layout. The constructor looks up each required view,
 * stores it on the activity's fields, and attaches click listeners to the watch-video and close
 * views; unbind reverses all of that. The two clicked views are also kept here so unbind can
 * detach their listeners after the activity's fields are cleared. The constructor must run before
 * the activity touches those fields, and unbind may be called only once.
 */
package vpn.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdView;

import unnamed.CloseHomeGiftClickListener;
import unnamed.WatchVideoRewardClickListener;

public class HomeGiftActivity_ViewBinding implements Unbinder {

    private HomeGiftActivity target;
    /**
     * Kept only so unbind can remove the click listener; the activity reaches the same view
     * through btnWatchVideoReward.
     */
    private View       btnWatchVideoRewardView;
    private View       btnCloseView;

    public HomeGiftActivity_ViewBinding(HomeGiftActivity target, View view) {
        this.target = target;
        target.layoutAds = Utils.findRequiredViewAsType(view, R2.id.layout_ads, "field 'layoutAds'", ViewGroup.class);
        target.layoutAdContainer = Utils.findRequiredViewAsType(view, R.id.layout_ad_container,
                "field 'layoutAdContainer'", MatrixNativeAdView.class);
        target.layoutReward = Utils.findRequiredViewAsType(view, R.id.layout_reward, "field 'layoutReward'",
                ViewGroup.class);
        // One lookup serves both the field and the click handler, and the message names both, so a
        // missing view reports which binding failed.
        View view1 = Utils
                .findRequiredView(view, R2.id.btn_watch_video_reward, "field 'btnWatchVideoReward' and method 'onBtnWatchVideoRewardClicked'");
        target.btnWatchVideoReward = Utils
                .castView(view1, R2.id.btn_watch_video_reward, "field 'btnWatchVideoReward'", TextView.class);
        this.btnWatchVideoRewardView = view1;
        view1.setOnClickListener(new WatchVideoRewardClickListener(this, target));
        target.btnLoading = Utils.findRequiredViewAsType(view, R2.id.btn_loading, "field 'btnLoading'", TextView.class);
        // The close icon has no field on the activity, so btnCloseView holds the only reference
        // used to detach its listener.
        view1 = Utils.findRequiredView(view, R2.id.iv_close_home_gift, "method 'onIvCloseHomeGiftClicked'");
        this.btnCloseView = view1;
        view1.setOnClickListener(new CloseHomeGiftClickListener(this, target));
    }

    @Override
    public void unbind() {
        HomeGiftActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.layoutAds = null;
            target.layoutAdContainer = null;
            target.layoutReward = null;
            target.btnWatchVideoReward = null;
            target.btnLoading = null;
            this.btnWatchVideoRewardView.setOnClickListener(null);
            this.btnWatchVideoRewardView = null;
            this.btnCloseView.setOnClickListener(null);
            this.btnCloseView = null;
        }
    }
}
