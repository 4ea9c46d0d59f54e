package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

/**
 * Shows the view as its fade-in starts, so an alpha animation on a hidden view becomes visible.
 */
public final class FadeInListener implements Animator.AnimatorListener {

    final View view;

    public FadeInListener(Context context, View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The view is shown at the start so the fade from transparent can be seen. It stays
        // visible after an end or a cancel.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
