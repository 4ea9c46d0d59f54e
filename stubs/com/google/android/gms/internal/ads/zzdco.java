/*
 * Stand-in for Google Mobile Ads' internal zzdco (not served): the process an ad event comes from.
 */
package com.google.android.gms.internal.ads;

public enum zzdco {
    RENDERER
}
