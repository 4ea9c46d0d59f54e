package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import net.valvinex.common.internal.consent.ConsentViewerActivity;

/**
 * Page client of the policy viewer: shows the loading layout while a page loads, the retry
 * message when it fails, and asks before going on past a certificate error.
 */
public class SslErrorDialog extends WebViewClient {

    final ConsentViewerActivity activity;

    public SslErrorDialog(ConsentViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ConsentViewerActivity.getLoadingLayout(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ConsentViewerActivity.getLoadingLayout(activity).setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            ConsentViewerActivity.getLoadingLayout(activity).setVisibility(View.GONE);
            ConsentViewerActivity.getRetryLayout(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        new AlertDialog.Builder(activity)
                .setMessage(error.toString())
                .setPositiveButton(android.R.string.ok, new ConsentSslProceedListener(this, handler))
                .setNegativeButton(android.R.string.cancel, new ConsentSslCancelListener(this, handler))
                .show();
    }
}
