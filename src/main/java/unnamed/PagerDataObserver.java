/*
 * Forwards both change and invalidation notifications to the pager's dataSetChanged, so either
 * signal triggers the same refresh.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

public class PagerDataObserver extends DataSetObserver {


    final ViewPager pager;

    public PagerDataObserver(ViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
