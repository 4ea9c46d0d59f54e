package unnamed;

import vpn.client.views.PointToLineRotate;

/**
 * Starts the spinner's next cycle.
 */
public class RestartAnimationRunnable implements Runnable {
    private final PointToLineRotate view;

    public RestartAnimationRunnable(PointToLineRotate view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The runnable holds the view, so a pending post keeps it alive until it runs.
        PointToLineRotate.restartAnimations(view);
    }
}
