/*
 * Forwards a tap on a carousel image to the fragment's ClickCallback, read at click time and
 * skipped when none is set.
 */
package unnamed;

import android.view.View;

final class CarouselClickListener implements View.OnClickListener {

    final CarouselFragment fragment;

    CarouselClickListener(CarouselFragment carouselFragment) {
        this.fragment = carouselFragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.clickListener != null) {
            this.fragment.clickListener.onClick();
        }
    }
}
