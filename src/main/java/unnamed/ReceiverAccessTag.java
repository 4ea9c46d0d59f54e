package unnamed;

/**
 * Marks VpnEventReceiver's public constructor as the one AppService uses.
 */
public final class ReceiverAccessTag {
    /**
     * The private constructor keeps instances from being made outside this class.
     */
    private ReceiverAccessTag() {
    }
}
