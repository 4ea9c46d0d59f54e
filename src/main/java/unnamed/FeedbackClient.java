/*
 * Posts a feedback report as a string body to an endpoint supplied in encoded form, returning the
 * server's reply as an RxJava Single. Every request carries one fixed tag, so cancelRequests
 * aborts all pending feedback posts together.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Single;

public final class FeedbackClient {
    private final String requestTag;
    private String endpoint;

    public FeedbackClient(String encodedEndpoint) {
        this.requestTag = "APPFEEDBACK";
        this.endpoint = "";
        if (TextUtils.isEmpty(encodedEndpoint)) {
            // Null or empty input fails at construction, so sendFeedback never runs with the blank
            // initial endpoint.
            throw new NullPointerException("Empty Service Endpoint");
        } else {
            // The endpoint is given URL-safe Base64 encoded
            this.endpoint = new String(Base64.decode(encodedEndpoint, 8));
        }
    }

    public Single<String> sendFeedback(FeedbackReport report) {
        // The body is the text of whatever buildMessage returns, obtained through its toString.
        return Rx2AndroidNetworking.post(this.endpoint)
                .addHeaders("User-Agent", System.getProperty("http.agent"))
                .setPriority(Priority.HIGH)
                .setTag("APPFEEDBACK")
                .addStringBody(report.buildMessage().toString())
                .build()
                .getStringSingle();
    }

    public void cancelRequests() {
        AndroidNetworking.cancel("APPFEEDBACK");
    }
}
