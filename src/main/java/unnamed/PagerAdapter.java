/*
 * Base class that supplies pages to a ViewPager. Subclasses must implement getCount and
 * isViewFromObject and must override instantiateItem and destroyItem. Each ViewGroup method
 * forwards to its deprecated View form, and the View forms of instantiateItem and destroyItem
 * throw UnsupportedOperationException unless overridden. By default, every page width is 1.0,
 * saveState returns null and getItemPosition returns -1.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages shown by a ViewPager.
 */
public abstract class PagerAdapter {
    private final DataSetObservable observable = new DataSetObservable();
    private DataSetObserver observer;

    /**
     * @return count of pages
     */
    public abstract int getCount();

    /**
     * Overriding either the ViewGroup or the View form works. The View form is reached only when
     * this ViewGroup form is left as is.
     */
    public void startUpdate(ViewGroup container) {
        startUpdate((View) container);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }



    public void restoreState(Parcelable state, ClassLoader loader) {
    }


    public float getPageWidth(int position) {
        return 1.f;
    }

    /**
     * The observer is assigned while holding the adapter's monitor.
     */
    public void setObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }


    //Legacy View Methods

    @Deprecated
    public void startUpdate(View container) {
    }

    @Deprecated
    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException(
                "Required method instantiateItem was not overridden");
    }

    @Deprecated
    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    @Deprecated
    public void setPrimaryItem(View container, int position, Object object) {
    }

    @Deprecated
    public void finishUpdate(View container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public int getItemPosition(Object object) {
        return -1;
    }

    public Parcelable saveState() {
        return null;
    }


}
