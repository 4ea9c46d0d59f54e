/*
 * Binds WifiBoosterResultActivity to its layout: four required views go into the activity's
 * fields, and three clickable items get listeners that lead to checkIp, wifiProtector and rateNow.
 * Those three views are held here only so unbind can detach their listeners; unbind clears
 * everything and throws if called a second time.
 */
package vpn.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdView;

import unnamed.CheckIpClickListener;
import unnamed.WifiProtectorClickListener;
import unnamed.RateNowClickListener;

public class WifiBoosterResultActivity_ViewBinding implements Unbinder {

    private WifiBoosterResultActivity target;
    /**
     * No activity field points at these three views, so these references are the only way to reach
     * them when unbinding.
     */
    private View                      checkIpView;
    private View                      wifiProtectorView;
    private View                      rateNowView;

    public WifiBoosterResultActivity_ViewBinding(final WifiBoosterResultActivity target, View view) {
        this.target = target;
        target.nativeAdView = Utils.findRequiredViewAsType(view, R.id.layout_ad_container, "field 'nativeAdView'",
                MatrixNativeAdView.class);
        target.tvPercent = Utils
                .findRequiredViewAsType(view, R.id.tv_percen, "field 'tvPercent'", TextView.class);
        target.tvWifiBoosted = Utils
                .findRequiredViewAsType(view, R.id.tv_wifi_boosted, "field 'tvWifiBoosted'", TextView.class);
        target.layoutRate = Utils.findRequiredViewAsType(view, R.id.layout_rate, "field 'layoutRate'", ViewGroup.class);
        // view1 is reused for each clickable item, so each view is stored in its own field before
        // the variable is reassigned to the next lookup.
        View view1 = Utils.findRequiredView(view, R.id.item_check_ip, "method 'checkIp'");
        this.checkIpView = view1;
        view1.setOnClickListener(new CheckIpClickListener(this, target));
        view1 = Utils.findRequiredView(view, R.id.item_wifi_protector, "method 'wifiProtector'");
        this.wifiProtectorView = view1;
        view1.setOnClickListener(new WifiProtectorClickListener(this, target));
        view1 = Utils.findRequiredView(view, R.id.btn_rate_now, "method 'rateNow'");
        this.rateNowView = view1;
        view1.setOnClickListener(new RateNowClickListener(this, target));
    }

    @Override
    public void unbind() {
        WifiBoosterResultActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of touching
        // views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.nativeAdView = null;
            target.tvPercent = null;
            target.tvWifiBoosted = null;
            target.layoutRate = null;
            this.checkIpView.setOnClickListener(null);
            this.checkIpView = null;
            this.wifiProtectorView.setOnClickListener(null);
            this.wifiProtectorView = null;
            this.rateNowView.setOnClickListener(null);
            this.rateNowView = null;
        }
    }
}
