package valvinex.vpn.core.fast.api;

/**
 * The fast core's API: a primary and an alternate backend, each with a backup host that
 * switchEndpoint moves to when a backend stops answering. The hosts are not known to this build;
 * requests go out through FastCoreHttpClient, which points them at the configured server.
 */
public class Endpoints {

    public enum Endpoint {
        Register("/vpn/fast/register"),
        Servers("/vpn/fast/servers");

        final String path;

        Endpoint(String path) {
            this.path = path;
        }
    }

    private static String[] primaryHosts;
    private static String[] alternateHosts;
    private static int current;

    public static synchronized void init() {
        primaryHosts = new String[]{"https://api1.fast-core.invalid", "https://api2.fast-core.invalid"};
        alternateHosts = new String[]{"https://alt1.fast-core.invalid", "https://alt2.fast-core.invalid"};
    }

    /** Starts each process on the first host of each backend. */
    public static synchronized void load() {
        current = 0;
    }

    public static synchronized String getUrl(Endpoint endpoint) {
        if (primaryHosts == null) init();
        return primaryHosts[current] + endpoint.path;
    }

    public static synchronized String getAltUrl(Endpoint endpoint) {
        if (alternateHosts == null) init();
        return alternateHosts[current] + endpoint.path;
    }

    public static synchronized void switchEndpoint() {
        if (primaryHosts == null) init();
        current = (current + 1) % primaryHosts.length;
    }
}
