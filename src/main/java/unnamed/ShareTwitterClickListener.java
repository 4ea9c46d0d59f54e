package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.activity.ShareActivity;
import vpn.client.activity.ShareActivity_ViewBinding;

/**
 * Debounced click handler from the view binding that calls ShareActivity.onIvShareTwitterClicked
 * and ignores which view was clicked.
 */
public class ShareTwitterClickListener
  extends DebouncingOnClickListener
{
  final ShareActivity activity;
  final ShareActivity_ViewBinding binding;

  public ShareTwitterClickListener(ShareActivity_ViewBinding paramShareActivity_ViewBinding, ShareActivity paramShareActivity)
  {
    this.binding = paramShareActivity_ViewBinding;
    this.activity = paramShareActivity;
  }

  @Override
  public void doClick(View paramView)
  {
    this.activity.onIvShareTwitterClicked();
  }
}
