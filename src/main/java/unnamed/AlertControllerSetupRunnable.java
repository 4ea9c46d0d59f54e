/*
 * Captures an AlertController and two views at construction; each run passes the controller's b
 * field and those same two views to the static AlertController.a.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class AlertControllerSetupRunnable implements Runnable {

    final AlertController controller;
    final View view;
    final View view2;


    public AlertControllerSetupRunnable(AlertController controller, View view, View view2) {
        this.controller = controller;
        this.view = view;
        this.view2 = view2;
    }

    @Override
    public void run() {
        AlertController.a(controller.b, view, view2);
    }
}
