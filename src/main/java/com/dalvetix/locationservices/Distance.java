package com.dalvetix.locationservices;

import android.location.Location;

public class Distance {

    /**
     * Distance in metres between two positions given in degrees.
     */
    public double distanceInM(double latitude1, double longitude1, double latitude2, double longitude2) {
        float[] results = new float[1];
        // results[0] receives the distance in metres; longer arrays would also receive bearings.
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }
}
