package unnamed;

/**
 * A VPN state change on the event bus: state 0 is disconnected, 1 connected and 2 connecting or
 * any other state; the message is the engine's state name.
 */
public class VpnStateEvent {
    private final int state;
    private final String message;

    /**
     * localizedResId is accepted but not kept; only state and message can be read back.
     */
    public VpnStateEvent(int state, int localizedResId, String message) {
        this.state = state;
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
