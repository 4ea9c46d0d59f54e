package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Replays the rate guide's hand: when a round ends the hand goes back to its place and moves up
 * again, three rounds in all.
 */
class HandAnimationListener extends AnimatorListenerAdapter {

    final AdPacer owner;

    HandAnimationListener(AdPacer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This counts the rounds ended, and the third one ends the guide.
        owner.shownCount++;
        if (owner.shownCount < 3) {
            // The round moved and faded the hand, so both are reset before the next round starts
            // 400 ms later.
            owner.handImage.setTranslationY(0);
            owner.handImage.setAlpha(1f);
            owner.handImage.postDelayed(new RateGuideAnimateTask(owner), 400);
        }
    }
}
