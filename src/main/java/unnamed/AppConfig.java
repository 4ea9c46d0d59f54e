package unnamed;

/**
 * Build settings of the app: the release build, so DEBUG is off, and the hashed device id is
 * sent.
 */
public final class AppConfig {
    public static final boolean DEBUG = DebugFlags.DEBUG;
    /**
     * A compile-time constant: other classes that read it have true built in and do not see a
     * later change until they are recompiled.
     */
    public static final boolean deviceIdEnabled = true;
}
