package unnamed;

/**
 * Marks VpnStarter's public constructor as the one SimpleService uses.
 */
public final class StarterAccessTag {
    /**
     * No instance can be made, so callers can only pass null.
     */
    private StarterAccessTag() {
    }
}
