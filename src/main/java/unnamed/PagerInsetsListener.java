/*
 * Applies window insets to a pager and to each child, then returns the smallest inset seen on each
 * side. The pager's own handling comes first, and if that consumed the insets they are returned
 * unchanged. Otherwise, every child receives the same insets, and each side of the result is the
 * minimum over the pager and all children. With a top of 24 and children returning 24 and 0, the
 * result's top is 0.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.viewpager.widget.ViewPager;

public class PagerInsetsListener implements OnApplyWindowInsetsListener {

    /**
     * One Rect is reused across calls instead of allocating a new one each time, so its contents
     * are meaningful only within a single call.
     */
    private final Rect insets;

    final ViewPager pager;

    public PagerInsetsListener(ViewPager viewPager) {
        pager = viewPager;
        insets = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat originalInsets) {
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, originalInsets);

        if (applied.isConsumed()) {
            return applied;
        }

        Rect res = insets;
        res.left = applied.getSystemWindowInsetLeft();
        res.top = applied.getSystemWindowInsetTop();
        res.right = applied.getSystemWindowInsetRight();
        res.bottom = applied.getSystemWindowInsetBottom();

        int i = 0;
        for (int count = pager.getChildCount(); i < count; i++) {
            // Each child receives the pager's applied insets, not the values already reduced by
            // earlier children.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied);
            res.left = Math.min(childInsets.getSystemWindowInsetLeft(), res.left);
            res.top = Math.min(childInsets.getSystemWindowInsetTop(), res.top);
            res.right = Math.min(childInsets.getSystemWindowInsetRight(), res.right);
            res.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), res.bottom);
        }

        return applied.replaceSystemWindowInsets(res.left, res.top, res.right, res.bottom);
    }
}
