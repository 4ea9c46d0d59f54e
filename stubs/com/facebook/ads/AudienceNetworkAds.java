/*
 * Stand-in for Facebook Audience Network's AudienceNetworkAds (not served): starting the SDK,
 * which here needs nothing.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
