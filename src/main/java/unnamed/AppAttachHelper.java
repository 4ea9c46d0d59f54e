package unnamed;

import android.content.Context;

/**
 * Work done as the application's base context is attached, before onCreate. The app's code is one
 * dex file loaded by the platform, so there is nothing to install.
 */
public class AppAttachHelper {

    /**
     * Runs before onCreate, so nothing added here may depend on the app's own setup.
     */
    public static void attach(Context context) {
    }
}
