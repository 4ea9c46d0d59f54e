package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.activity.SettingsActivity;
import vpn.client.activity.SettingsActivity_ViewBinding;

/**
 * Debounced click handler from the view binding that passes the clicked view on to
 * SettingsActivity.onViewClicked.
 */
public class SettingsViewClickListener
  extends DebouncingOnClickListener
{
  final SettingsActivity activity;
  final SettingsActivity_ViewBinding binding;

  public SettingsViewClickListener(SettingsActivity_ViewBinding paramSettingsActivity_ViewBinding, SettingsActivity paramSettingsActivity)
  {
    this.binding = paramSettingsActivity_ViewBinding;
    this.activity = paramSettingsActivity;
  }

  @Override
  public void doClick(View paramView)
  {
    this.activity.onViewClicked(paramView);
  }
}
