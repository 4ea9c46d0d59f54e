/*
 * Shows the help screen from a fixed layout, titled with the help string, with the action bar's up
 * arrow enabled.
 */
package vpn.client.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity2;

public class FAQActivity extends BaseActivity2 {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void setupToolbar() {
    super.setupToolbar();
    // This runs after the base setup so this title is applied last. The up arrow is enabled only
    // when an action bar is attached.
    titleView.setText(R.string.help);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fq_activity_faq;
  }
}
