/*
 * Fills RecommendDialog's ten public view fields from the inflated source view and hooks the close
 * button to a listener. Every lookup is required, so a missing id, or a view of the wrong class
 * for a typed field, throws during construction. The quoted description passed with each lookup
 * names the field or method for that error message. unbind nulls all the fields and the listener,
 * and it may run only once.
 */
package vpn.client.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdMediaView;
import com.calrevel.nativead.MatrixNativeAdView;

import unnamed.CloseDialogListener;

import vpn.client.R;

public class RecommendDialog_ViewBinding implements Unbinder {
  private RecommendDialog target;

  private View closeButton;

  public RecommendDialog_ViewBinding(final RecommendDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks the view against the given class and casts it, so the layout
    // must use a MatrixNativeAdMediaView for this id.
    target.nativeAdMediaView = Utils.findRequiredViewAsType(source, R.id.native_ad_media_view, "field 'nativeAdMediaView'", MatrixNativeAdMediaView.class);
    target.layoutAdChoice = Utils.findRequiredViewAsType(source, R.id.layout_ad_choice, "field 'layoutAdChoice'", ViewGroup.class);
    target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'ivAdIcon'", ImageView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
    target.tvAdBody = Utils.findRequiredViewAsType(source, R.id.tv_ad_body, "field 'tvAdBody'", TextView.class);
    target.nativeCta = Utils.findRequiredViewAsType(source, R.id.native_cta, "field 'nativeCta'", ImageView.class);
    target.tvNativeCta = Utils.findRequiredViewAsType(source, R.id.tv_native_cta, "field 'tvNativeCta'", TextView.class);
    target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.layout_ad_container, "field 'layoutAdContainer'", MatrixNativeAdView.class);
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", ViewGroup.class);
    // A plain required lookup is enough here because loadingView is declared as a View and needs
    // no cast.
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    // The close button is kept in a field only so unbind can detach its listener, since the
    // activity has no field for it.
    view = Utils.findRequiredView(source, R.id.button_close_dialog, "method 'onCloseDialogClicked'");
    closeButton = view;
    // The listener gets both the binding and the activity, and routes clicks to
    // onCloseDialogClicked.
    view.setOnClickListener(new CloseDialogListener(this, target));
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled to block a second unbind.
    RecommendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nativeAdMediaView = null;
    target.layoutAdChoice = null;
    target.ivAdIcon = null;
    target.tvAdTitle = null;
    target.tvAdBody = null;
    target.nativeCta = null;
    target.tvNativeCta = null;
    target.layoutAdContainer = null;
    target.layoutAd = null;
    target.loadingView = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
