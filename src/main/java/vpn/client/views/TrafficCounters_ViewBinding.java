/*
 * Ties a TrafficCounters to its child views: the constructor finds each of the six ids under the
 * source view and casts it into its field, and unbind clears them again, allowing one unbind per
 * binding.
 */
package vpn.client.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vpn.client.R;

public class TrafficCounters_ViewBinding implements Unbinder {
  private TrafficCounters target;

  public TrafficCounters_ViewBinding(TrafficCounters target, View source) {
    this.target = target;

    // Throws if the id is missing or of another type, with the quoted field name in the error.
    target.trafficInText = Utils.findRequiredViewAsType(source, R.id.tvIn, "field 'trafficInText'", TextView.class);
    target.trafficOutText = Utils.findRequiredViewAsType(source, R.id.tvOut, "field 'trafficOutText'", TextView.class);
    target.viewIncoming = Utils.findRequiredViewAsType(source, R.id.view_incoming, "field 'viewIncoming'", RelativeLayout.class);
    target.viewOutgoing = Utils.findRequiredViewAsType(source, R.id.view_outgoing, "field 'viewOutgoing'", RelativeLayout.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrafficCounters target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trafficInText = null;
    target.trafficOutText = null;
    target.viewIncoming = null;
    target.viewOutgoing = null;
    target.ivDownload = null;
    target.ivUpload = null;
  }
}
