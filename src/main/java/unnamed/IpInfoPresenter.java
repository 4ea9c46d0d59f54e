package unnamed;

import android.content.Context;

/**
 * Hands lookups to IpLookupManager and passes each step on to the bound screen.
 */
public class IpInfoPresenter implements LocationCallback {

    private final IpLookupManager manager;
    private IpInfoListener listener;

    private IpInfoPresenter(Context context) {
        // Only the application context is handed on, never the screen's own.
        this.manager = IpLookupManager.getInstance(context.getApplicationContext());
    }

    public static IpInfoPresenter from(Context context) {
        return new IpInfoPresenter(context);
    }

    public IpInfoPresenter bind(IpInfoListener listener) {
        this.listener = listener;
        return this;
    }

    /** Looks up the given address; an empty one means the caller's own. */
    public void load(String ip) {
        // The listener is set on each load, since release clears it.
        manager.setListener(this).lookup(ip);
    }

    public void release() {
        // The listener is cleared first, so callbacks arriving during or after release reach no
        // screen.
        listener = null;
        manager.setListener(null);
        manager.dispose();
    }

    @Override
    public void onStart() {
        // Every callback checks for a bound screen, so one arriving before bind or after release
        // is dropped.
        if (listener != null) {
            listener.onClear();
        }
    }

    @Override
    public void onSuccess(IpInfo ipInfo) {
        if (listener != null) {
            listener.onIpLoaded(ipInfo);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onDetach();
        }
    }
}
