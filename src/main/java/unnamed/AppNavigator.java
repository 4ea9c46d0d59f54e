package unnamed;

import android.app.Activity;
import android.content.Intent;

import vpn.client.activity.MainActivity;

/**
 * Leaves a pass-through screen for MainActivity.
 */
public class AppNavigator {

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing takes this screen off the back stack, so Back from MainActivity does not
        // return to it.
        activity.finish();
    }
}
