/*
 * Sends a tap on the clear-data-report control to SettingsActivity.onClearDataReportClicked. The
 * ButterKnife DebouncingOnClickListener base filters out rapid repeat clicks before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.activity.SettingsActivity;
import vpn.client.activity.SettingsActivity_ViewBinding;

public class SettingsClearDataClickListener
  extends DebouncingOnClickListener
{
  final SettingsActivity activity;
  final SettingsActivity_ViewBinding binding;

  public SettingsClearDataClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity)
  {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.onClearDataReportClicked();
  }
}
