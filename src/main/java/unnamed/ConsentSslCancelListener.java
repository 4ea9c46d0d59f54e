/*
 * Dialog button listener that answers an SSL error by cancelling it, so the WebView does not load
 * the page with the failing certificate.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class ConsentSslCancelListener implements DialogInterface.OnClickListener {
    final SslErrorDialog dialog;
    final SslErrorHandler handler;

    ConsentSslCancelListener(SslErrorDialog dialog, SslErrorHandler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
