/*
 * Binds the dialog's two ad views, its divider line and its positive button from an inflated view,
 * attaches a click listener to the button, and lets unbind() clear them all. Each lookup throws if
 * the id is absent, naming the field or method in its message.
 */
package vpn.client.dialogs;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdView;

import unnamed.DisconnectVpnClickListener;

public final class DisconnectVpnDialog_ViewBinding implements Unbinder {
  private DisconnectVpnDialog target;

  private View positiveButtonView;

  public DisconnectVpnDialog_ViewBinding(DisconnectVpnDialog target, View source) {
    this.target = target;

    View view;
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAd'", ConstraintLayout.class);
    target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'layoutAdContainer'", MatrixNativeAdView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'doPisitiveButtonclicked'");
    positiveButtonView = view;
    view.setOnClickListener(new DisconnectVpnClickListener(this, target));
  }

  @Override
  public void unbind() {
    DisconnectVpnDialog target = this.target;
    // A second unbind call fails here, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAd = null;
    target.layoutAdContainer = null;
    target.viewLine = null;

    // The listener is removed so the button no longer references this binding or the dialog.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
