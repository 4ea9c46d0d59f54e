/*
 * Sends toolbar navigation clicks to AboutActivity.superOnBackPressed, so the base back handling
 * runs whatever a subclass does.
 */
package unnamed;

import android.view.View;

/**
 * Back button listener
 */
class ToolbarBackClickListener implements View.OnClickListener {
    final AboutActivity activity;

    ToolbarBackClickListener(final AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.superOnBackPressed();
    }
}
