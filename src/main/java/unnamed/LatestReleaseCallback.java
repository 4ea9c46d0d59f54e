/*
 * Reacts to the version check that AboutActivity starts by writing straight to the activity's
 * package-private views. onStart shows only the spinner, and onError shows a toast and leaves the
 * spinner as it is. onResult waits one second, then runs ShowUpdateButtonRunnable or
 * ShowLastUpdateRunnable, depending on whether an update is available.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import net.valvinex.common.latestrelease.LatestRelease;

class LatestReleaseCallback implements ReleaseListener {
    final AboutActivity activity;

    LatestReleaseCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.updateButton.setVisibility(View.GONE);
        this.activity.updateTextView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        Toast.makeText(this.activity, "(Error) Please try again!", Toast.LENGTH_SHORT).show();
        throwable.printStackTrace();
    }

    @Override
    public void onResult(ReleaseInfo releaseInfo) {
        if (LatestRelease.isUpdateAvailable(this.activity, releaseInfo)) {
            // new Handler() binds to the calling thread's Looper, so onResult must arrive on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new ShowUpdateButtonRunnable(this), 1000);
        } else {
            new Handler().postDelayed(new ShowLastUpdateRunnable(this), 1000);
        }
    }
}
