/*
 * Clickable text span that opens the privacy policy through ConsentManager at its default font
 * scale, using the context given when the span was built.
 */
package unnamed;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

class PolicyClickSpan extends ClickableSpan {

    final ConsentManager consentManager;
    final Context context;

    PolicyClickSpan(ConsentManager consentManager, Context context) {
        this.consentManager = consentManager;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        consentManager.openPolicy(context);
    }
}
