/*
 * Stand-in for Google Mobile Ads' internal zzq (not served): its zzkx() gives the clock the
 * renderer timing reads, here the device's DefaultClock from play-services-basement.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class zzq {

    private zzq() {
    }

    public static Clock zzkx() {
        return DefaultClock.getInstance();
    }
}
