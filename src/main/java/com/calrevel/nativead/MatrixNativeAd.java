package com.calrevel.nativead;

import android.content.Context;

import com.calrevel.CalreVelLogger;
import com.calrevel.Channel;
import com.calrevel.MatrixAd;
import com.calrevel.nativead.template.TemplateStyle;
import com.calrevel.options.GenericOptions;

import java.lang.reflect.Constructor;

/**
 * Native ad placement: loads through the channels in priority order, draws the loaded ad into its
 * MatrixNativeAdView when one is set, and passes each event on to the app's listener.
 */
public class MatrixNativeAd extends MatrixAd<GenericNativeAd, MatrixNativeAdListener>
    implements MatrixNativeAdListener {

  private MatrixNativeAdView adView;

  MatrixNativeAd(Builder builder) {
    super(builder);
    this.adView = builder.adView;
    // Without a view there is nothing to template, and onAdLoaded then skips drawing.
    if (adView != null) {
      adView.setTemplate(builder.templateStyle, builder.templateOptions, builder.adViewListener);
    }
  }

  /**
   * Wraps an ad a native ad manager has already loaded, on the channel it came from.
   */
  public MatrixNativeAd(Context context, GenericNativeAd ad, Channel channel) {
    // This path has no MatrixNativeAdView, so the ad is never drawn by the placement.
    super(context);
    this.ad = ad;
    this.isEnabled = true;
    // Already loaded and enabled, so no createAd is needed to use it.
    this.isAdLoaded = true;
    this.initChannel = channel;
    setChannel(channel);
  }

  @Override
  protected GenericNativeAd createAd() {
    GenericNativeAd nativeAd = null;
    try {
      // A channel without a native class, or without options here, gives no ad; MatrixAd then
      // moves on to the next channel.
      Class<?> nativeClazz = getContext().getClassLoader().loadClass(channel.getNativeClassName());
      Class<?> nativeOptionsClazz =
          getContext().getClassLoader().loadClass(channel.getNativeOptionsClassName());
      // The channel's native class needs a constructor taking (Context, its options class,
      // MatrixNativeAdListener).
      Constructor<?> constructor = nativeClazz.getDeclaredConstructor(Context.class,
          nativeOptionsClazz, MatrixNativeAdListener.class);
      GenericOptions calreVelOptions = options.get(channel);
      if (calreVelOptions == null) {
        return null;
      }
      // Allows a non-public constructor in the channel's class.
      if (!constructor.isAccessible()) {
        constructor.setAccessible(true);
      }
      // This placement is the channel ad's listener, so clicks and impressions reach the app
      // through here.
      nativeAd = (GenericNativeAd) constructor.newInstance(getContext(), calreVelOptions, this);
    } catch (Exception e) {
      // Any reflection or constructor failure is logged and gives a null ad.
      CalreVelLogger.getInstance(getContext()).log(e);
    }
    return nativeAd;
  }

  @Override
  public String getEventPrefix(boolean includingChannelName) {
    // For example a channel named "gad" gives "gad_nt_", and without the channel name it is "nt_".
    return includingChannelName ? channel.getName() + "_nt_" : "nt_";
  }

  @Override
  public String getType() {
    return "nt";
  }

  /**
   * Marks the ad loaded and draws it into the view before the app's listener hears of it.
   */
  @Override
  public void onAdLoaded(GenericNativeAd ad) {
    isAdLoaded = true;
    log(SUCCESS);
    if (adView != null) {
      adView.loadAd(ad);
    }
    if (listener != null) {
      listener.onAdLoaded(ad);
    }
  }

  @Override
  public void onAdClicked(GenericNativeAd ad) {
    log(CLICK);
    if (listener != null) {
      listener.onAdClicked(ad);
    }
  }

  @Override
  public void onAdImpression(GenericNativeAd ad) {
    log(IMPRESS);
    if (listener != null) {
      listener.onAdImpression(ad);
    }
  }

  public static class Builder
      extends MatrixAd.Builder<MatrixNativeAd, MatrixNativeAd.Builder, MatrixNativeAdListener> {
    MatrixNativeAdView adView;
    MatrixNativeAdViewListener adViewListener;
    /**
     * Used when setTemplateStyle is never called.
     */
    TemplateStyle templateStyle = TemplateStyle.INFEED_1;
    /**
     * Null keeps the template's own ad view options.
     */
    MatrixNativeAdViewOptions templateOptions;

    public Builder(Context context) {
      super(context);
    }

    /**
     * The view the loaded ad is drawn into, and who hears when it is.
     */
    public Builder setAdView(MatrixNativeAdView adView, MatrixNativeAdViewListener listener) {
      // The listener may be null; the view is then drawn without telling anyone.
      this.adView = adView;
      this.adViewListener = listener;
      return this;
    }

    public Builder setTemplateStyle(TemplateStyle templateStyle) {
      this.templateStyle = templateStyle;
      return this;
    }

    public Builder setTemplateOptions(MatrixNativeAdViewOptions templateOptions) {
      this.templateOptions = templateOptions;
      return this;
    }

    @Override
    public MatrixNativeAd build() {
      return new MatrixNativeAd(this);
    }
  }
}
