/*
 * On click, builds the report from the activity's inputs and submits it; if building throws
 * InvalidEmailException, a short invalid-email toast appears and nothing is sent.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import app.vpnclient.feedback.FeedbackActivity;
import app.vpnclient.feedback.InvalidEmailException;
import app.vpnclient.feedback.R;

public class SubmitClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    public SubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            FeedbackReport report = FeedbackActivity.requestOf(activity);
            // Runs only after requestOf returns, so an invalid email stops the submit before any
            // request is made.
            FeedbackActivity.submitRequest(activity, report);
        } catch (InvalidEmailException e) {
            Toast.makeText(activity, R.string.invalid_email_addr, Toast.LENGTH_SHORT).show();
        }
    }
}
