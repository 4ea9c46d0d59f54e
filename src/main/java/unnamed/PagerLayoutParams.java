package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Layout parameters for the children of a ViewPager.
 *
 */

public class PagerLayoutParams extends ViewGroup.LayoutParams {
    /**
     * The gravity of the view.
     */
    public int gravity;

    /**
     * The width factor of the view
     */
    public float widthFactor = 0.f;

    /**
     * Whether or not the view is a decor view of the parent
     */
    public boolean isDecor;

    /**
     * Whether or not the child needs to be measured
     */
    public boolean needsMeasure;

    public int childIndex;

    /**
     * Sort key for non-decor children in PagerChildComparator.
     */
    public int position;

    public PagerLayoutParams() {
        // By default a child fills the pager in both directions.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public PagerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only index 0 of ViewPager.LAYOUT_ATTRS is read, as the gravity, falling back to
        // Gravity.TOP. recycle must follow the read.
        TypedArray a = context.obtainStyledAttributes(attrs, ViewPager.LAYOUT_ATTRS);
        gravity = a.getInteger(0, Gravity.TOP);
        a.recycle();
    }
}
