/*
 * Stand-in for Facebook Audience Network's AdSize (not served): a banner's height in dp.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
