/*
 * Supplies one CarouselFragment per photo link, each given the adapter's current ClickCallback.
 * The page count is the list size.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class CarouselPagerAdapter extends FragmentPagerAdapter {

    /**
     * Read only when getItem builds a page, and FragmentPagerAdapter reuses fragments it has
     * already created, so set this before any pages are made.
     */
    private ClickCallback clickListener;
    private List<String> photoLinks;

    public CarouselPagerAdapter(FragmentManager fragmentManager, List<String> photoLinks) {
        super(fragmentManager);
        this.photoLinks = photoLinks;
    }

    @Override
    public final Fragment getItem(int position) {
        String photoLink = photoLinks.get(position);
        return CarouselFragment.newInstance(photoLink)
                .setClickListener(clickListener);
    }

    public final void setClickListener(ClickCallback listener) {
        this.clickListener = listener;
    }

    @Override
    public final int getCount() {
        return photoLinks.size();
    }
}
