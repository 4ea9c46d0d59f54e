/*
 * Stand-in for Unity Ads' PlacementContent (not served): what a placement holds.
 */
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {

    protected final String placementId;

    public PlacementContent(String placementId) {
        this.placementId = placementId;
    }
}
