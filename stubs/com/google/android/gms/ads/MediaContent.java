/*
 * Stand-in for Google Mobile Ads' MediaContent (not served): the main image of a native ad.
 */
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public final class MediaContent {

    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public Drawable getMainImage() {
        return mainImage;
    }
}
