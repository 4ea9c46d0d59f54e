package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import vpn.client.R;

/**
 * The connect button's stroke colour for each connection state: state 1, connected, has its own
 * colour; every other state uses the default stroke.
 */
public class StateColorManager {
    private static StateColorManager instance;
    private final Context context;

    private StateColorManager(Context context) {
        // Keeps the application context, so the singleton holds no activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is the one kept; later arguments are ignored.
     */
    public static synchronized StateColorManager getInstance(Context context) {
        if (instance == null) {
            instance = new StateColorManager(context);
        }
        return instance;
    }

    public int getColor(int state) {
        return ContextCompat.getColor(context, state == 1 ? R.color.connect_button_stroke_connected : R.color.connect_button_stroke);
    }
}
