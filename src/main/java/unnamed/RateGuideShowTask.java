/*
 * Runnable that shows the guide's root view in a new toast that fills the screen and stays up for
 * the long duration.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Toast;

class RateGuideShowTask implements Runnable {
    final AdPacer owner;

    RateGuideShowTask(AdPacer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A new Toast is built here and given the owner's inflated view as its content.
        Toast toast = new Toast(owner.contextRef.get());
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(owner.rootView);
        toast.show();
    }
}
