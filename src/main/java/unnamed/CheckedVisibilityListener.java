/*
 * Shows the feedback activity's site-list input while the switch is checked, and sets it to GONE
 * when unchecked, so it takes no layout space.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import app.vpnclient.feedback.FeedbackActivity;

public class CheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final FeedbackActivity activity;

    public CheckedVisibilityListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int newVisibility = isChecked ? View.VISIBLE : View.GONE;
        FeedbackActivity.getListSitesInput(activity).setVisibility(newVisibility);
    }
}
