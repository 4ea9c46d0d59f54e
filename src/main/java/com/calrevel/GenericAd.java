/*
 * Base for a single ad on one channel. It holds the context weakly, the ad unit id, an enabled
 * flag and a listener, and subclasses implement load.
 */
package com.calrevel;

import android.content.Context;

import com.calrevel.options.GenericAdListener;

import java.lang.ref.WeakReference;

public abstract class GenericAd<T extends GenericAdListener> {
  protected WeakReference<Context> weakReference;
  protected String adUnitId;
  public T listener;
  public Channel channel;
  protected boolean isEnabled = false;

  /**
   * Ads built through this constructor are enabled; the other constructor overwrites the field's
   * false default.
   */
  protected GenericAd(Context context, String adUnitId, T callback) {

    this(context, adUnitId, true, callback);
  }

  protected GenericAd(Context context, String adUnitId, boolean isEnabled, T callback) {

    this.weakReference = new WeakReference<>(context);
    this.adUnitId = adUnitId;
    this.isEnabled = isEnabled;
    this.listener = callback;
  }

  public abstract void load();

  /**
   * Only drops the listener, so no later callback can reach it through this ad.
   */
  public void destroy() {
    listener = null;
  }

  public String getAdUnitId() {
    return this.adUnitId;
  }

  public Channel getChannel() {
    return this.channel;
  }

  /**
   * Returns null once the context has been garbage collected, because only a weak reference is
   * kept.
   */
  public Context getContext() {
    return this.weakReference.get();
  }

  public T getListener() {
    return this.listener;
  }

  public boolean isEnabled() {
    return this.isEnabled;
  }

  public void setListener(T listener) {
    this.listener = listener;
  }

  public void setChannel(Channel channel) {
    this.channel = channel;
  }
}
