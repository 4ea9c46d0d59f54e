/*
 * Binds a FragmentSpeedCheck to the views of its inflated layout and detaches them again. The
 * constructor looks up each required view by id in source, casts it to the field's type and stores
 * it on the target. The btn_test view also gets the click listener and is kept in btnTestView.
 * unbind clears every bound field and removes that listener. unbind may run only once, because it
 * nulls target first and a second call then throws.
 */
package vpn.client.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdView;

import unnamed.SpeedCheckClickListener;

import vpn.client.R;

public class FragmentSpeedCheck_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private FragmentSpeedCheck target;

  /**
   * Kept apart from target.btnTest so unbind can still reach the button after the fragment's
   * fields have been nulled.
   */
  private View btnTestView;

  public FragmentSpeedCheck_ViewBinding(final FragmentSpeedCheck target, View source) {
    this.target = target;

    View view;
    target.ivNeedle = Utils.findRequiredViewAsType(source, R.id.iv_needle, "field 'ivNeedle'", AppCompatImageView.class);
    target.tvPingTitle = Utils.findRequiredViewAsType(source, R.id.tv_ping_title, "field 'tvPingTitle'", TextView.class);
    target.tvDownloadTitle = Utils.findRequiredViewAsType(source, R.id.tv_download_title, "field 'tvDownloadTitle'", TextView.class);
    target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);
    target.tvPingValue = Utils.findRequiredViewAsType(source, R.id.tv_ping_value, "field 'tvPingValue'", TextView.class);
    target.tvDownloadValue = Utils.findRequiredViewAsType(source, R.id.tv_download_value, "field 'tvDownloadValue'", TextView.class);
    target.tvUploadValue = Utils.findRequiredViewAsType(source, R.id.tv_upload_value, "field 'tvUploadValue'", TextView.class);
    // Fetched as a plain View first, so the same instance can be cast into the typed field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onClickedSpeedCheck'");
    target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", TextView.class);
    btnTestView = view;
    // The listener is given both this binding and the fragment it was built for.
    view.setOnClickListener(new SpeedCheckClickListener(this, target));
    target.tvSpeedTestGuide = Utils.findRequiredViewAsType(source, R.id.tv_speed_test_guide, "field 'tvSpeedTestGuide'", TextView.class);
    target.tvSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_speed_value, "field 'tvSpeedValue'", TextView.class);
    target.tvSpeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_speed_title, "field 'tvSpeedTitle'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.layout_ad_container, "field 'layoutAdContainer'", MatrixNativeAdView.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled before the fragment's fields are cleared.
    FragmentSpeedCheck target = this.target;
    // Reached on a second unbind, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNeedle = null;
    target.tvPingTitle = null;
    target.tvDownloadTitle = null;
    target.tvUploadTitle = null;
    target.tvPingValue = null;
    target.tvDownloadValue = null;
    target.tvUploadValue = null;
    target.btnTest = null;
    target.tvSpeedTestGuide = null;
    target.tvSpeedValue = null;
    target.tvSpeedTitle = null;
    target.progress = null;
    target.layoutAdContainer = null;
    target.layoutAds = null;

    // Uses the saved view because target.btnTest was already set to null above.
    btnTestView.setOnClickListener(null);
    btnTestView = null;
  }
}
