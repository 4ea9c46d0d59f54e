/*
 * Supplies the wait before each retry. Each error, whatever its type, becomes a Flowable.timer
 * that emits once after ten seconds, and that emission lets retryWhen resubscribe.
 */
package app.lanvilia.remoteconfig;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

class RetryDelayFunction implements Function<Throwable, Publisher<?>> {
    final RetryWhenHandler handler;

    RetryDelayFunction(RetryWhenHandler handler) {
        this.handler = handler;
    }

    public Publisher<?> delayRetry(Throwable err) {
        // flatMap gives every error its own timer, so the delays are independent.
        return Flowable.timer(10L, TimeUnit.SECONDS);
    }

    @Override
    public Publisher<?> apply(Throwable throwable) {
        return this.delayRetry(throwable);
    }
}
