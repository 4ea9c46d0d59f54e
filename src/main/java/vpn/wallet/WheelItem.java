package vpn.wallet;

/**
 * Represents a single item on a wheel.
 */
final class WheelItem {
    /**
     * Colour fields hold resolved colour ints; iconResId holds a drawable resource id.
     */
    int backgroundColor;
    int textColor;
    int iconResId;
    String label;
    String subtitle;
}
