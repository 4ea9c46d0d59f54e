/*
 * Holds a custom-tabs callback and component name; getBinder exposes the callback's binder via
 * asBinder, so it needs a non-null callback.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsCallback;

public final class CustomTabsSessionHolder {

    private ICustomTabsCallback callback;
    private ComponentName componentName;

    IBinder getBinder() {
        return callback.asBinder();
    }

    ComponentName getComponentName() {
        return componentName;
    }
}
