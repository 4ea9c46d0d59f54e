package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts the router's task chain off the main thread and hands its end back to the main thread.
 */
class TaskTransformer implements CompletableTransformer {
    final MessageRouter owner;

    TaskTransformer(MessageRouter owner) {
        this.owner = owner;
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // subscribeOn starts the chain on the io pool; observeOn delivers completion and errors on
        // the main thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
