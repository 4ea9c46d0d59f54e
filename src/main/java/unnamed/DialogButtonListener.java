/*
 * Handles clicks for an AlertController. It compares the clicked view with the controller's fields
 * c, e and g. When one matches and its paired message field is non-null, it sends a copy of that
 * message. Then it always sends message 1 carrying field a to the handler in field p.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AlertController;

public class DialogButtonListener implements View.OnClickListener {
    final AlertController controller;
    public DialogButtonListener(AlertController c) {
        controller = c;
    }

    @Override
    public void onClick(View v) {
        Message m = null;
        if ((v == controller.c) && controller.d != null) {
            // Message.obtain(Message) makes a copy, so the stored message stays intact for later
            // clicks.
            m = Message.obtain(controller.d);
        } else if ((v == controller.e) && controller.f != null) {
            m = Message.obtain(controller.f);
        } else if ((v == controller.g) && controller.h != null) {
            m = Message.obtain(controller.h);
        }

        if (m != null) {
            m.sendToTarget();
        }

        // Sent whether or not any field matched.
        controller.p.obtainMessage(1, controller.a)
                .sendToTarget();
    }
}
