package com.calrevel.util;

import com.calrevel.MatrixAd;

/**
 * Destroys an ad that may never have been built.
 */
public class AdDestroyer {

    public static void destroy(MatrixAd ad) {
        // Null when the ad was never built; then nothing is destroyed.
        if (ad != null) {
            ad.destroy();
        }
    }
}
