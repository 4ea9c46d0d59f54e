package unnamed;

/**
 * Whether the remote ad priority forces the in-house (cp) ads alone, over each placement's own
 * priority.
 */
public class AlviTiaPriority {

    public static boolean isForced() {
        // Case does not matter, and a null priority gives false.
        return "cp".equalsIgnoreCase(AdConfig.getInstance().getNetPriority());
    }
}
