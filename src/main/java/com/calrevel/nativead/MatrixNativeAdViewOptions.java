package com.calrevel.nativead;

import android.content.Context;

import unnamed.BaseViewBuilder;

/**
 * Options a screen gives a MatrixNativeAdView on top of its template; the ad view options, when
 * set, replace the template's own.
 */
public class MatrixNativeAdViewOptions {

  /**
   * Null means the template's own ad view options are used.
   */
  protected BaseViewBuilder adViewOptions;

  protected MatrixNativeAdViewOptions(Builder builder) {
    this.adViewOptions = builder.adViewOptions;
  }

  public BaseViewBuilder getAdViewOptions() {
    return adViewOptions;
  }

  /**
   * Self-typed builder: B is the concrete builder, T the options it builds.
   */
  public static class Builder<B extends Builder, T extends MatrixNativeAdViewOptions> {
    protected Context context;
    protected BaseViewBuilder adViewOptions;

    public Builder(Context context) {
      this.context = context;
    }

    public B setAdViewOptions(BaseViewBuilder adViewOptions) {
      this.adViewOptions = adViewOptions;
      // Unchecked cast, correct only when B is the builder's own class.
      return (B) this;
    }

    public T build() {
      // Always builds the base class, so a subclass with its own T must override build for this
      // cast to hold.
      return (T) new MatrixNativeAdViewOptions(this);
    }
  }
}
