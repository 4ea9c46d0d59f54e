/*
 * Base for channel-specific managers that hold several native ads of type C in a public list. The
 * ads are created through GenericAd with the manager listener type. destroy runs the parent
 * cleanup, then empties the list and sets it to null.
 */
package com.calrevel.nativeadmanager;

import android.content.Context;

import com.calrevel.GenericAd;
import com.calrevel.nativead.GenericNativeAd;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericNativeManagerAd<C extends GenericNativeAd> extends GenericAd<MatrixNativeAdManagerListener> {

    public List<C> nativeAdList = new ArrayList<>();
    protected int adNum = 1;

    /**
     * Defaults autoLoad to true.
     */
    public GenericNativeManagerAd(Context context, String placementId, MatrixNativeAdManagerListener listener) {
        this(context, placementId, true, listener);
    }

    public GenericNativeManagerAd(Context context, String placementId, boolean autoLoad, MatrixNativeAdManagerListener listener) {
        super(context, placementId, autoLoad, listener);
    }

    @Override
    public void destroy() {
        super.destroy();

        if (nativeAdList != null) {
            nativeAdList.clear();
        }

        // After destroy, getNativeAdList returns null, so callers must not read the list once the
        // manager is destroyed.
        nativeAdList = null;
    }


    public List<C> getNativeAdList() {
        return nativeAdList;
    }
}
