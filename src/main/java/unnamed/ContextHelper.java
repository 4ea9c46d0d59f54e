package unnamed;

import android.content.Context;

/**
 * Holds the context of the screen an adapter works for.
 */
public class ContextHelper {
    private final Context context;

    public ContextHelper(Context context) {
        // An activity passed here stays referenced while this helper lives.
        this.context = context;
    }
}
