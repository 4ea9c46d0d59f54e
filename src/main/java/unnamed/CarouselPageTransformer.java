package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the screenshots beside the centred one, so the carousel shows them smaller at its
 * edges.
 */
public final class CarouselPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Full size in the centre, 85% one page or more away from it.
        float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
        // Half a page off gives 1 - 0.15 * 0.5 = 0.925. Equal axes keep the page's shape.
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
