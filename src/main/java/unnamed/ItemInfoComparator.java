/*
 * Orders ItemInfo records ascending by position using subtraction; 2 against 5 gives -3.
 */
package unnamed;

import java.util.Comparator;

public final class ItemInfoComparator implements Comparator<ItemInfo> {
    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
