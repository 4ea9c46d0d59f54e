/*
 * Click listener that closes the consent viewer by finishing the activity it was given.
 */
package unnamed;

import android.view.View;

import net.valvinex.common.internal.consent.ConsentViewerActivity;

public class CloseClickListener implements View.OnClickListener {

    final ConsentViewerActivity activity;

    public CloseClickListener(ConsentViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
