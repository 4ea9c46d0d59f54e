/*
 * Binds a MainActivity to its inflated layout. The constructor finds each required view under the
 * source, stores it in the activity's fields, and attaches click listeners to the read-all and
 * delete-all icons. unbind reverses this once, nulling those fields and detaching the listeners.
 */
package vpn.client.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.DeleteAllClickListener;
import unnamed.ReadAllClickListener;

import vpn.client.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view after the target reference is
   * dropped.
   */
  private View view2131362142;

  private View view2131362141;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is absent, so a layout without this icon fails here
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_messsage_read_all, "field 'ivMessageReadAll' and method 'onIvMesssageReadAllClicked'");
    target.ivMessageReadAll = Utils.castView(view, R.id.iv_messsage_read_all, "field 'ivMessageReadAll'", ImageView.class);
    view2131362142 = view;
    view.setOnClickListener(new ReadAllClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_messsage_delete_all, "field 'ivMessageDeleteAll' and method 'onIvMesssageDeleteAllClicked'");
    target.ivMessageDeleteAll = Utils.castView(view, R.id.iv_messsage_delete_all, "field 'ivMessageDeleteAll'", ImageView.class);
    view2131362141 = view;
    view.setOnClickListener(new DeleteAllClickListener(this, target));
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.tvTitle = null;
    target.ivMessageReadAll = null;
    target.ivMessageDeleteAll = null;
    target.container = null;

    view2131362142.setOnClickListener(null);
    view2131362142 = null;
    view2131362141.setOnClickListener(null);
    view2131362141 = null;
  }
}
