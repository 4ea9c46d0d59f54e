package unnamed;

import android.animation.ValueAnimator;

import com.norretor.wifibooster.views.DashboardView;

/**
 * DashboardView's opening: over one second the needle, its tip and the centre dot grow from their
 * insets to full size while the tick labels appear one by one.
 */
public class DashboardAnimator extends ValueAnimator {

    public DashboardAnimator(DashboardView view) {
        // These are read once, so every frame scales the values the view had when this animator
        // was built.
        final float circleInset = DashboardView.getCircleInset(view);
        final float arrowInset = DashboardView.getArrowInset(view);
        final float tipInset = DashboardView.getTipInset(view);
        final float progress = DashboardView.getProgress(view);
        // The value runs from 1 to 0 and is the share of each inset still left, so a 40 px inset
        // is 10 at 0.25.
        setFloatValues(1f, 0f);
        setDuration(1000);
        addUpdateListener(animation -> {
            float left = (float) animation.getAnimatedValue();
            DashboardView.setCircleInset(view, circleInset * left);
            DashboardView.setArrowInset(view, arrowInset * left);
            DashboardView.setTipInset(view, tipInset * left);
            // Ends just below 0 so the last tick (drawn while progress < 0) shows too.
            DashboardView.setProgress(view, progress * left - 1);
            view.postInvalidate();
        });
    }
}
