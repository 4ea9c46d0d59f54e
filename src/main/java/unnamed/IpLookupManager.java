/*
 * Runs IP lookups from a single shared instance. lookup makes a fresh resolver, tells the listener
 * it has started, then resolves on the io scheduler and delivers on the Android main thread.
 * ResolverObserver handles the results and ResolverFinallyAction runs when the stream ends.
 * dispose undoes a lookup by disposing the subscription, cancelling the resolver's network request
 * and destroying the resolver. The static accessors give those helper classes access to the
 * disposable and the listener.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IpLookupManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile IpLookupManager instance;

    public IpLookupManager(Context context) {
        this.context = context;
    }

    public Context context;
    public Disposable disposable;
    public LocationCallback listener;
    public IpResolver resolver;

    public static Disposable setDisposable(IpLookupManager manager, Disposable disposable) {
        manager.disposable = disposable;
        return disposable;
    }

    /**
     * Only the first call's context is kept; later calls get the same instance and their context
     * is ignored.
     */
    public static IpLookupManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IpLookupManager.class) {
                if (instance == null) {
                    instance = new IpLookupManager(context);
                }
            }
        }
        return instance;
    }

    public IpLookupManager setListener(LocationCallback listener) {
        this.listener = listener;
        return this;
    }

    public void dispose() {
        try {
            // Any exception here, from a null disposable or resolver included, is caught and
            // printed instead of being thrown.
            if (!this.disposable.isDisposed()) {
                this.disposable.dispose();
            }

            AndroidNetworking.cancel(this.resolver.getRequest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the steps above fail, so the resolver is destroyed in every case.
            this.destroyResolvers(this.resolver);
        }

    }

    public static LocationCallback getListener(IpLookupManager manager) {
        return manager.listener;
    }

    public final void destroyResolvers(IpResolver... resolvers) {
        Log.v("[WIMIP] - MAIN", "Destroy resolvers...");
        if (resolvers != null && resolvers.length > 0) {
            IpResolver[] resolverArray = resolvers;
            int count = resolvers.length;

            // Each destroy has its own try, so one resolver that fails does not stop the rest from
            // being destroyed.
            for (int index = 0; index < count; ++index) {
                IpResolver resolver = resolverArray[index];

                try {
                    resolver.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void lookup(String ip) {
        // A new resolver replaces the old one on each call, and dispose only reaches the most
        // recent one.
        resolver = new ApiIpResolver(context);
        if (listener != null) {
            // onStart fires before subscribing, so the listener hears it before any result or
            // error.
            listener.onStart();
        }

        this.resolver.resolve(ip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new ResolverFinallyAction(this))
                .subscribe(new ResolverObserver(this));
    }
}
