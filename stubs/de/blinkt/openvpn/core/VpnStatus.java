/*
 * Stand-in for the OpenVPN engine's state registry (de.blinkt.openvpn.core.VpnStatus): keeps the
 * last state and tells every added listener each new one.
 */
package de.blinkt.openvpn.core;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static String lastState = "NOPROCESS";
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    public static void addStateListener(StateListener listener) {
        stateListeners.addIfAbsent(listener);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static synchronized void updateStateString(String state, String message, int resId, ConnectionStatus level) {
        lastState = state;
        lastLevel = level;
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, resId, level);
        }
    }

    /** Tells the listeners which profile the tunnel now runs. */
    static void setConnectedVPN(String uuid) {
        for (StateListener listener : stateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }

    public static String lastState() {
        return lastState;
    }

    public static ConnectionStatus lastLevel() {
        return lastLevel;
    }

    public static boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED && lastLevel != ConnectionStatus.LEVEL_NONETWORK;
    }

    public static void logError(String message) {
        Log.e("OpenVPN", String.valueOf(message));
    }

    public static void logError(int resId) {
        Log.e("OpenVPN", "error " + resId);
    }
}
