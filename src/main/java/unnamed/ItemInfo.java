package unnamed;

/**
 *
 * Stores information about an item to be displayed.
 *
 */

public class ItemInfo {
    public Object value;
    /**
     * Sort key for ItemInfoComparator, which orders items ascending.
     */
    public int position;
    public boolean scrolling;
    public float widthFactor;
    public float offset;
}
