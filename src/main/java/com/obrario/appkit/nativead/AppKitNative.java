/*
 * Loads one native ad and reports the outcome to a NativeAdListener. load takes one of two paths.
 * If the NativeAdRequest is not expired, a cached response is read on a computation thread and
 * observed on the main thread; otherwise an AdSession is started through an AdRequestHandle with a
 * callback. The package-level static deliverResponse and deliverError reach the private handlers,
 * which parse the bytes into an AdItem or log the failure and forward it. Registered views get
 * click listeners, and destroy cancels whichever request resources exist.
 */
package com.obrario.appkit.nativead;

import android.content.Context;
import android.view.View;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obrario.appkit.model.AdItem;
import com.obrario.internal.AdLoaderBase;
import com.obrario.internal.AdRequestHandle;
import com.obrario.internal.AdSessionFactory;
import com.obrario.internal.NativeAdRequest;
import com.obrario.tracking.AppKitAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSession;

public class AppKitNative extends AdLoaderBase {
    AdItem adItem;
    private List<View> interactionViews;
    NativeAdListener listener;
    NativeAdRequest request;
    private AdRequestHandle requestHandle;
    private Disposable loadSubscription;
    private AdSession adSession;
    private boolean adLoaded;

    public AppKitNative(Context context) {
        super(context);
        this.interactionViews = new ArrayList<>();
    }

    static void deliverError(AppKitNative nativeAd, Throwable error) {
        nativeAd.handleError(error);
    }

    static void deliverResponse(AppKitNative nativeAd, byte[] data) {
        nativeAd.handleAdResponse(data);
    }

    public AdItem getAdItem() {
        return this.adItem;
    }

    public void setAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    public NativeAdListener getAdListener() {
        return this.listener;
    }

    public AppKitNative setAdListener(NativeAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void load() {
        // Reset so that isAdLoaded reports false while a new load is in flight.
        this.adLoaded = false;
        this.request = new NativeAdRequest(this.context, "smax_native", 1, 12);
        // Only one branch runs per load. The cache path sets loadSubscription, and the network
        // path sets adSession and requestHandle.
        if(!this.request.isExpired()) {
            this.loadSubscription = this.request.loadCached().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CachedResponseObserver(this));
        } else {
            this.adSession = AdSessionFactory.createNativeSession(this.context);
            this.requestHandle = (new AdRequestHandle()).start(this.adSession, new AdResponseCallback(this));
        }

    }

    @Override
    public void show() {
    }

    public void registerInteractionViews(View... views) {
        for(View view : views) {
            if(view != null) {
                // Each non-null view gets its own listener and is remembered so that
                // unregisterInteractionViews can detach it.
                view.setOnClickListener(new AdLinkClickListener(this));
                this.interactionViews.add(view);
            }
        }

    }

    public void unregisterInteractionViews() {
        // Only the listeners are removed; the views stay in interactionViews.
        for(View view : this.interactionViews) {
            view.setOnClickListener(null);
        }

    }

    @Override
    public boolean isAdLoaded() {
        return this.adLoaded;
    }

    @Override
    public void destroy() {
        // Each resource is null-checked because a given load creates only some of them.
        if(this.requestHandle != null) {
            this.requestHandle.cancel();
        }

        if(this.adSession != null) {
            this.adSession.cancel(true);
        }

        if(this.loadSubscription != null && !this.loadSubscription.isDisposed()) {
            this.loadSubscription.dispose();
        }

    }

    @Override
    public String getAdType() {
        return "NativeAd";
    }

    private void handleAdResponse(byte[] data) {
        try {
            this.adLoaded = true;
            // A parse failure skips onAdLoaded and goes to onError instead, leaving adItem
            // unchanged.
            this.adItem = AdItem.parseFrom(data);
            if(this.listener != null) {
                this.listener.onAdLoaded(this);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            if(this.listener != null) {
                this.listener.onError(e);
            }
        }

    }

    private void handleError(Throwable error) {
        // The error is recorded as non-fatal before the listener hears of it, so it is logged even
        // when no listener is set.
        AppKitAnalytics.getInstance().getEventTracker().logNonFatal(error);
        if(this.listener != null) {
            this.listener.onError(error);
        }

        error.printStackTrace();
    }
}
