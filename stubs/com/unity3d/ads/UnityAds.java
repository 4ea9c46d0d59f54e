/*
 * Stand-in for Unity Ads' UnityAds (com.unity3d.ads, not served): how a shown ad finished.
 */
package com.unity3d.ads;

public final class UnityAds {

    private UnityAds() {
    }

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }
}
