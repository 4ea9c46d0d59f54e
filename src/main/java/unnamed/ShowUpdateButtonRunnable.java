/*
 * Switches the about screen from loading to update available by hiding the spinner and showing
 * both the update button and the update text.
 */
package unnamed;

import android.view.View;

class ShowUpdateButtonRunnable implements Runnable {
    final LatestReleaseCallback listener;

    ShowUpdateButtonRunnable(LatestReleaseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.progressBar.setVisibility(View.GONE);
        this.listener.activity.updateButton.setVisibility(View.VISIBLE);
        this.listener.activity.updateTextView.setVisibility(View.VISIBLE);
    }
}
