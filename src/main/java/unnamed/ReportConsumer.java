/*
 * RxJava consumer that receives a subscription's Disposable, ignores it, and has the activity show
 * the composing state for its report. accept only forwards to onSubscribed.
 */
package unnamed;

import app.vpnclient.feedback.FeedbackActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ReportConsumer implements Consumer<Disposable> {
    final FeedbackActivity activity;
    final FeedbackReport report;

    public ReportConsumer(FeedbackActivity activity, FeedbackReport report) {
        this.activity = activity;
        this.report = report;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        onSubscribed(disposable);
    }

    public void onSubscribed(Disposable disposable) throws Exception {
        activity.showComposing(report);
    }
}
