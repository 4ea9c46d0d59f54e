/*
 * Drives the message detail WebView of MessageDetailActivity. It shows the activity's progress bar
 * while a page loads, then hides the page's header and footer elements by script once loading
 * finishes. When the main page fails, it swaps the WebView for the activity's empty view. HTTP and
 * HTTPS links are handed to an external viewer through an ACTION_VIEW intent instead of loading in
 * place.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import valvinex.message.MessageDetailActivity;

public final class MessageDetailWebClient extends WebViewClient {

    final MessageDetailActivity activity;


    public MessageDetailWebClient(MessageDetailActivity activity) {
        this.activity = activity;
    }


    /**
     * Loading about:blank clears the failed content before the view is hidden; if any step throws,
     * the activity is finished instead.
     */
    private void showErrorPage(WebView view) {
        try {
            view.loadUrl("about:blank");
            view.setVisibility(View.GONE);
            MessageDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
            MessageDetailActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
        }
    }


    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        MessageDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
        // The script hides the elements with ids footer and header, and it runs both before and
        // after the WebView is made visible.
        view.loadUrl("javascript:(function() { document.getElementById('footer').style.display='none'; document.getElementById('header').style.display='none';})()");
        view.setVisibility(View.VISIBLE);
        view.loadUrl("javascript:(function() { document.getElementById('footer').style.display='none'; document.getElementById('header').style.display='none';})()");
    }


    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MessageDetailActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
    }


    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.i("MessageDetailActivity", "onReceivedError: [2]");
        showErrorPage(view);
    }


    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.i("MessageDetailActivity", "onReceivedError: [1] " + error.getErrorCode() + ", " + error.getDescription());
        // Only main-frame failures replace the page, so a failed image or script inside it leaves
        // the page on screen.
        if (request.isForMainFrame()) {
            showErrorPage(view);
        }
    }


    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads share one rule; this one passes the activity's WebView rather than the
        // view argument.
        return shouldOverrideUrlLoading(MessageDetailActivity.getWebView(activity), request.getUrl().toString());
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String uriScheme = uri.getScheme();

        // For web HTTP(S) link
        if (TextUtils.equals(uriScheme, "http") || TextUtils.equals(uriScheme, "https")) {
            // NEW_TASK lets the link open outside the activity's task, and returning true stops
            // the WebView from loading it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }

        else {
            // Other schemes get WebViewClient's default result, which lets the WebView load the
            // URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
