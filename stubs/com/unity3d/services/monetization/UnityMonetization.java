/*
 * Stand-in for Unity Ads' UnityMonetization (not served). No ad server is reached: once initialized
 * every placement is ready with a plain video ad. setLoadsFail is the stand-in's own switch, for a
 * test to make placements not ready.
 */
package com.unity3d.services.monetization;

import android.app.Activity;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public final class UnityMonetization {

    private static volatile boolean initialized;
    private static volatile boolean loadsFail;

    private UnityMonetization() {
    }

    public static void initialize(Activity activity, String gameId) {
        initialized = true;
    }

    /**
     * Ignores placementId; Unity Ads reports readiness per placement.
     */
    public static boolean isReady(String placementId) {
        return initialized && !loadsFail;
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return isReady(placementId) ? new ShowAdPlacementContent(placementId) : null;
    }

    /** Makes every placement not ready (true) or ready again (false). */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }
}
