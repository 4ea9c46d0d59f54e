/*
 * Six-second countdown for the interstitial's close button. Each 100 ms tick updates the seconds
 * text and advances a progress bar. On finish, the bar and text are hidden, the close button is
 * shown and the activity's countdown state is reset.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.alvitia.interstitial.CpInterstitialActivity;

public final class CountdownTicker extends CountDownTimer {

    final CpInterstitialActivity activity;
    final TextView countdownText;
    final ProgressBar progressBar;
    final View closeButton;
    private int progressValue = 0;

    public CountdownTicker(CpInterstitialActivity cpInterstitialActivity, TextView countdownText,
                           ProgressBar progressBar, View closeButton) {
        super(6000, 100);
        this.activity = cpInterstitialActivity;
        this.countdownText = countdownText;
        this.progressBar = progressBar;
        this.closeButton = closeButton;
    }

    @Override
    public final void onFinish() {
        this.progressBar.setVisibility(View.INVISIBLE);
        this.countdownText.setVisibility(View.GONE);
        this.closeButton.setVisibility(View.VISIBLE);
        CpInterstitialActivity.resetCountingDown(this.activity);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Shows whole seconds left, rounded down, so 5900 ms shows 5 and the last ticks under 1000
        // ms show 0.
        this.countdownText.setText(String.valueOf(millisUntilFinished / 1000));
        // Counts ticks rather than elapsed time, adding 100 per tick, so the value is 1000 after
        // ten ticks.
        progressValue += 100;
        this.progressBar.setProgress(progressValue);
    }
}
