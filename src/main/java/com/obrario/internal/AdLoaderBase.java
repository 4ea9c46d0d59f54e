package com.obrario.internal;

import android.content.Context;

/**
 * Base of the AppKit ad formats: one ad, loaded and shown with the context it was made with.
 */
public abstract class AdLoaderBase {
    /**
     * Kept for the ad's whole life, so load and show both use it.
     */
    protected Context context;

    public AdLoaderBase(Context context) {
        this.context = context;
    }

    public abstract void load();

    public abstract void show();

    public abstract boolean isAdLoaded();

    /**
     * Ends the ad's life; load and show are not expected after it.
     */
    public abstract void destroy();

    public abstract String getAdType();
}
