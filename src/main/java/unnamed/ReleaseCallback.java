/*
 * Bridges ReleaseListener callbacks to an RxJava SingleEmitter. Errors are forwarded, and a
 * non-null result completes the Single successfully. A null result is turned into a
 * NullPointerException error, so subscribers never receive null.
 */
package unnamed;

import io.reactivex.SingleEmitter;

class ReleaseCallback implements ReleaseListener {
    final ReleaseSubscriber subscriber;
    final SingleEmitter emitter;

    ReleaseCallback(ReleaseSubscriber subscriber, SingleEmitter emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onStart() {
        // We're processing nothing
    }

    @Override
    public void onError(Throwable t) {
        emitter.onError(t);
    }

    @Override
    public void onResult(ReleaseInfo info) {
        if (info != null) {
            emitter.onSuccess(info);
        } else {
            emitter.onError(new NullPointerException("Cann't get LatestReleaseInfo from either cache or server"));
        }
    }
}
