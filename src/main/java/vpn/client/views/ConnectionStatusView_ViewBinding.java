/*
 * ButterKnife binding that finds four required child views by id in the source view, then stores
 * them in ConnectionStatusView's fields. unbind nulls those fields and the target, so a second
 * unbind throws IllegalStateException.
 */
package vpn.client.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import valvinex.net.flagview.FlagImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.securevpn.connectip.kiwivpn.R;

public class ConnectionStatusView_ViewBinding implements Unbinder {
    private ConnectionStatusView target;

    public ConnectionStatusView_ViewBinding(ConnectionStatusView target, View source) {
        this.target = target;

        // Each quoted field description names the field in the error raised when the id is missing
        // or has the wrong type.
        target.countryButton = Utils.findRequiredViewAsType(source, R.id.btn_country, "field 'countryButton'", TextView.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", FlagImageView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        ConnectionStatusView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countryButton = null;
        target.viewRoot = null;
        target.ivStatus = null;
        target.ivArrow = null;
    }
}
