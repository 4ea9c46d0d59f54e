/*
 * Shows the no-update state: hides the button and spinner, sets the text to the last-update string
 * and shows it. A failing string lookup is only logged, so the text view still becomes visible
 * with its previous text.
 */
package unnamed;

import android.view.View;

class ShowLastUpdateRunnable implements Runnable {
    final LatestReleaseCallback listener;

    ShowLastUpdateRunnable(LatestReleaseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.updateButton.setVisibility(View.GONE);
        this.listener.activity.progressBar.setVisibility(View.GONE);
        try {
            this.listener.activity.updateTextView.setText(this.listener.activity
                    .getString(
                            ResourceUtil.getStringId("consent_aboutactivity_text_last_update")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.listener.activity.updateTextView.setVisibility(View.VISIBLE);
    }
}
