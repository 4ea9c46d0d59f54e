/*
 * Describes a ViewPager to accessibility services and performs their scroll actions. Events and
 * node info carry the ViewPager class name and are marked scrollable only when the adapter has
 * more than one page. Node info offers forward or backward scrolling only in a direction the pager
 * can move. Actions are first offered to the superclass, then mapped to setCurrentItem on the
 * neighbouring index, reading the pager's mAdapter and mCurItem fields directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

/**
 * The Accessibility delegate for a ViewPager
 *
 */
public class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {

    final ViewPager pager;

    public PagerAccessibilityDelegate(ViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent ev) {
        super.onInitializeAccessibilityEvent(host, ev);
        ev.setClassName(ViewPager.class.getName());
        ev.setScrollable(isScrollable());
        // Scroll events report the item count and a from/to range collapsed onto the current item.
        // With 5 pages on page 2, that gives count 5, from 2 and to 2. Without an adapter these
        // are skipped.
        if (ev.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED
                && pager.mAdapter != null) {
            ev.setItemCount(pager.mAdapter.getCount());
            ev.setFromIndex(pager.mCurItem);
            ev.setToIndex(pager.mCurItem);
        }
    }

    @Override

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ViewPager.class.getName());
        info.setScrollable(isScrollable());
        // Direction 1 checks scrolling toward higher page indexes, and -1 toward lower ones.
        if (pager.canScrollHorizontally(1)) {
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        }
        if (pager.canScrollHorizontally(-1)) {
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // An action the superclass handled ends here, so the scroll cases below never run for it.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }

        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
                if (pager.canScrollHorizontally(1)) {
                    // The check comes before moving, so on the last page the action returns false
                    // instead of setting an out-of-range index.
                    pager.setCurrentItem(pager.mCurItem + 1);
                    return true;
                }
                return false;
            }
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
                if (pager.canScrollHorizontally(-1)) {
                    pager.setCurrentItem(pager.mCurItem - 1);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Zero or one page is not scrollable; a count of 1 returns false.
     */
    private boolean isScrollable() {
        return pager.mAdapter != null && pager.mAdapter.getCount() > 1;
    }
}
