/*
 * Runnable that, when run, passes the controller's i field and the two views given at construction
 * to the static AlertController.a.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class AlertSetupTask implements Runnable {
    final AlertController controller;
    final View firstView;
    final View secondView;

    public AlertSetupTask(AlertController controller, View firstView, View secondView) {
        this.controller = controller;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        AlertController.a(controller.i, firstView, secondView);
    }
}
