/*
 * Dialog button handler bound to the SslErrorHandler of one WebView SSL error; a click calls
 * cancel, so the request that raised the error is not completed.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener implements DialogInterface.OnClickListener {

    final MessageDetailWebClient parent;
    final SslErrorHandler handler;


    SslCancelListener(MessageDetailWebClient parent, SslErrorHandler handler) {
        this.parent = parent;
        this.handler = handler;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }

}
