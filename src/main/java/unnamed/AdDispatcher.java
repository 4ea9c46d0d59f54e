/*
 * Base for ad sources that hold a placement, an ad list and an AlviTiaCache, and that check each
 * ad's id as a package name against the installed apps. Subclasses supply loading and the choice
 * of ad, and setPlacement returns this for chaining.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AdDispatcher {

    private final String tag = "AdDispatcher";
    /**
     * Held weakly so the dispatcher does not keep the context alive. The package checks call get()
     * with no null check, so the context must still be reachable when they run.
     */
    private WeakReference<Context> contextRef;
    protected String placement;
    protected List<AdInfo> ads;

    protected AlviTiaCache adClient;

    public AdDispatcher(Context context) {
        contextRef = new WeakReference<>(context);
        adClient = new AlviTiaCache(contextRef.get());
        Log.i(tag, "AdDispatcher: " + ads);
    }

    public abstract AdInfo getAd();

    public AdDispatcher setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    protected boolean isNotInstalled(AdInfo ad) {
        final PackageManager packageManager = contextRef.get().getPackageManager();
        return !AdUtils.isPackageInstalled(packageManager, ad.getId());
    }

    public abstract void load();

    protected boolean hasMissingPackage() {
        final List<String> list = new ArrayList<>();
        for(AdInfo ad: ads) {
            list.add(ad.getId());
        }
        final PackageManager packageManager = contextRef.get().getPackageManager();
        return AdUtils.anyPackageMissing(packageManager, list);
    }
}
