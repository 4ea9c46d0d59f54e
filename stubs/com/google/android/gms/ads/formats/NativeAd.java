/*
 * Stand-in for Google Mobile Ads' formats.NativeAd (not served): its Image asset, here a plain
 * grey placeholder.
 */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public abstract class NativeAd {

    public static class Image {
        private final Drawable drawable;

        Image(int size) {
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setColor(Color.LTGRAY);
            placeholder.setSize(size, size);
            this.drawable = placeholder;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
