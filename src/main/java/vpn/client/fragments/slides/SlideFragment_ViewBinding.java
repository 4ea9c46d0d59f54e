/*
 * Looks up the slide's icon, title and detail views by id and expected class and stores them on
 * the fragment. A missing or mistyped view throws during construction, and unbind clears the
 * fields and throws if it is called a second time.
 */
package vpn.client.fragments.slides;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vpn.client.R;

public class SlideFragment_ViewBinding implements Unbinder {
  private SlideFragment target;

  public SlideFragment_ViewBinding(SlideFragment target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept so the fragment's fields can still be cleared after this.target is
    // nulled.
    SlideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDetail = null;
  }
}
