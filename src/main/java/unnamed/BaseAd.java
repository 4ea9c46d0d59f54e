/*
 * Generic base for ad types. T is the listener type, and V is the concrete subclass, so setOptions
 * can return the subclass for chaining. It holds a weak context, the placement name and a loaded
 * flag, and each subclass supplies load.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

public abstract class BaseAd<T extends BaseAdListener, V extends BaseAd<T, V>> {
    protected T options;
    protected HouseAdLoader loader;
    protected String placement;
    protected boolean loaded;
    private final String tagName = "GenericAd";
    protected WeakReference<Context> contextRef;

    protected BaseAd(Context context, String placement) {
        Log.i(tagName, "GenericAd: " + placement);
        this.contextRef = new WeakReference<>(context);
        this.placement = placement;
    }

    protected abstract void load();

    protected Context getContext() {
        // May return null once the context has been collected.
        return contextRef.get();
    }

    public V setOptions(T options) {
        this.options = options;
        // Unchecked cast, valid only when a subclass declares itself as V.
        return (V) this;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
