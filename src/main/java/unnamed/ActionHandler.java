package unnamed;

/**
 * Receives the message centre's events (MSC_RECEIVED, MSC_NOTI_OPENED, ...) by name.
 */
public abstract class ActionHandler {
    /**
     * Every handler gets only the event's name, not a payload.
     */
    public abstract void onAction(String event);

    public abstract void onLink(String event);

    public abstract void onError(String event);

    public abstract void onDismiss(String event);

    public abstract void onOpen(String event);
}
