/*
 * Sorts pager children so non-decor views come before decor views, and within each group by
 * ascending position. Every child must carry PagerLayoutParams, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public class PagerChildComparator implements Comparator<View> {
    @Override
    public int compare(View lhs, View rhs) {
        final PagerLayoutParams llp = (PagerLayoutParams) lhs.getLayoutParams();
        final PagerLayoutParams rlp = (PagerLayoutParams) rhs.getLayoutParams();
        if (llp.isDecor != rlp.isDecor) {
            return llp.isDecor ? 1 : -1;
        }
        return llp.position - rlp.position;
    }
}
