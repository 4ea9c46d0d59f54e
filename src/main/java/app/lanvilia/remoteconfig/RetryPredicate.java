package app.lanvilia.remoteconfig;

import io.reactivex.functions.Predicate;

class RetryPredicate implements Predicate<Throwable> {
    final RetryWhenHandler handler;
    /**
     * Counts every error this predicate has seen and is never reset, so the limit covers its whole
     * lifetime.
     */
    private int attempts;

    RetryPredicate(RetryWhenHandler handler) {
        this.handler = handler;
    }

    // A failed fetch is tried again until the fetcher's retry limit is reached.
    @Override
    public boolean test(Throwable err) {
        // With a limit of 3, errors one to three retry and the fourth ends the retries.
        return ++attempts <= this.handler.fetcher.retryLimit;
    }
}
