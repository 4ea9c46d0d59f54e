package unnamed;

/**
 * Build flags of the app; this is the release build, so DEBUG is off.
 */
public final class DebugFlags {
    /**
     * Being a constant, it is inlined where read, so its readers must be rebuilt after a change.
     */
    public static final boolean DEBUG = false;
}
