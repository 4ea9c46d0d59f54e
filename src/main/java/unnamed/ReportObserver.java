/*
 * Single observer for the posted report's response: success hands the response text and the report
 * to the activity, and errors go to the activity's submit error handler.
 */
package unnamed;

import app.vpnclient.feedback.FeedbackActivity;

import io.reactivex.observers.DisposableSingleObserver;

public class ReportObserver extends DisposableSingleObserver<String> {
    final FeedbackActivity activity;
    final FeedbackReport report;

    public ReportObserver(FeedbackActivity activity, FeedbackReport report) {
        this.activity = activity;
        this.report = report;
    }

    @Override
    public void onSuccess(String response) {
        sendReport(response);
    }

    public void sendReport(String response) {
        activity.onFeedbackPosted(report, response);
    }

    @Override
    public void onError(Throwable e) {
        // A null throwable is dropped, so onSubmitError never receives null.
        if (e == null) return;
        activity.onSubmitError(e);
    }
}
