/*
 * Runnable posted by AdPacer that starts its hand animation when run.
 */
package unnamed;

class RateGuideAnimateTask implements Runnable {
    final AdPacer owner;

    RateGuideAnimateTask(AdPacer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.animateOut();
    }
}
