/*
 * RmConfigFetcher passes this to retryWhen. Errors pass through while RetryPredicate accepts them,
 * and each accepted error is turned by RetryDelayFunction into a ten-second delay before the
 * request is resubscribed.
 */
package app.lanvilia.remoteconfig;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

class RetryWhenHandler implements Function<Flowable<Throwable>, Publisher<?>> {
    final RmConfigFetcher fetcher;

    RetryWhenHandler(RmConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public Publisher<?> retryOnFailure(Flowable<Throwable> err) {
        return err.takeWhile(new RetryPredicate(this))
                .flatMap(new RetryDelayFunction(this));
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> throwableFlowable) {
        return this.retryOnFailure(throwableFlowable);
    }
}
