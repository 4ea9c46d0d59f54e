/*
 * Keeps a fixed table mapping integer message codes, 256 and 257, to their message text.
 */
package vpn.client.helpers;

import java.util.HashMap;
import java.util.Map;

public class MessageDialogHelper {
    private static final Map<Integer, String> messages = new HashMap<Integer, String>() {{
        put(256, "Google Play services not found. Please install or update Google Play first.");
        put(257, "Network connection is unavailable");
    }};
}
