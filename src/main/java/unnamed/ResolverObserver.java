package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Passes a lookup's result on to the manager's listener: a result then completion, or the error.
 */
class ResolverObserver implements SingleObserver<IpInfo> {

    final IpLookupManager manager;

    ResolverObserver(IpLookupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Hands the subscription to the manager before any result arrives.
        IpLookupManager.setDisposable(manager, d);
    }

    @Override
    public void onSuccess(IpInfo ipInfo) {
        LocationCallback listener = IpLookupManager.getListener(manager);
        // With no listener the result is dropped; completion follows success only, never an error.
        if (listener != null) {
            listener.onSuccess(ipInfo);
            listener.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        LocationCallback listener = IpLookupManager.getListener(manager);
        if (listener != null) {
            listener.onError(e);
        }
    }
}
