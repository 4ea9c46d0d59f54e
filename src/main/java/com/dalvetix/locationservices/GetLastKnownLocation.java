/*
 * Gets a device location from Google Play services' fused provider, hands it to an OnLocation
 * callback and then disconnects. The constructor builds and connects a GoogleApiClient, and on
 * connection the cached last location is reported directly. The exception is when waitForFix is
 * set and that fix is older than five minutes or coarser than 100 m. In that case it requests live
 * updates and keeps the best fix according to isBetterLocation. It reports as soon as a fix is
 * under a minute old and within 100 m, or else when a five-second timer ends, with whatever it
 * holds, possibly null. The connected flag, which disconnect clears, stops the timer from
 * reporting a second time.
 */
package com.dalvetix.locationservices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

public class GetLastKnownLocation {

    Context context;

    public interface OnLocation {
        void onLocation(Location location);
        void connectionFailed();
    }

    GoogleApiClient apiClient;
    LocationRequest locationRequest;
    LocationListener locationListener;
    Location lastLocation = null;
    /**
     * Serves as both the timer length and its tick interval, so the 5000 ms timer amounts to a
     * single onFinish.
     */
    long timerIntervalMillis = 5000;
    boolean connected = false;

    float maxAccuracyMeters = 100;
    long maxAgeMillis = 60000;
    /**
     * 300000 ms. A cached fix this recent and within maxAccuracyMeters is enough to skip live
     * updates.
     */
    long extendedMaxAgeMillis = maxAgeMillis * 5;

    public GetLastKnownLocation(final Context context, final boolean waitForFix, final OnLocation callback) {

        this.context = context;

        // The callback must be non-null. On this path apiClient stays null, so connect and
        // disconnect do nothing for this instance.
        if (context == null || !isPlayServicesAvailable(context)) {
            callback.connectionFailed();
            return;
        }

        final GetLastKnownLocation owner = this;

        apiClient = new GoogleApiClient.Builder(context)
            .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    connected = true;

                    // This is null when the provider has no cached fix or when location permission
                    // is missing.
                    lastLocation = owner.getLastLocation();
                    if (waitForFix) {
                        if (!isUsableWithinExtendedAge(lastLocation)) {
                            LocationPermissions permissions = new LocationPermissions();

                            // Create the location request
                            locationRequest = LocationRequest.create();
                            // Without fine permission the request keeps its default priority.
                            if (permissions.fineLocationPermissionsGranted(context))
                                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                            // Asks for an update about every second and accepts them as often as
                            // every 100 ms.
                            locationRequest.setInterval(1000);
                            locationRequest.setFastestInterval(100);

                            locationListener = new LocationListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    // Got an update
                                    if (owner.isBetterLocation(location, owner.lastLocation)) {
                                        owner.lastLocation = location;
                                        // Only a fix under 60 s old and within 100 m ends the wait
                                        // early. Other fixes are kept and the wait goes on until
                                        // the timer ends.
                                        if (owner.isFreshAndAccurate(owner.lastLocation)) {
                                            callback.onLocation(owner.lastLocation);

                                            owner.disconnect();
                                        }
                                    }
                                }
                            };

                            try {
                                // A missing permission throws here and the exception is ignored,
                                // so the timer below still reports the cached fix.
                                LocationServices.FusedLocationApi.requestLocationUpdates(owner.apiClient, owner.locationRequest, owner.locationListener);
                            } catch (SecurityException e) {
                            }

                            new CountDownTimer(timerIntervalMillis, timerIntervalMillis) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }
                                @Override
                                public void onFinish() {
                                    // After the listener has reported, disconnect has already set
                                    // this to false, which prevents a second callback.
                                    if (connected) {
                                        callback.onLocation(owner.lastLocation);

                                        owner.disconnect();
                                    }
                                }
                            }.start();
                            return; // Prevent sending the callback here
                        }
                    }
                    // Reached when waitForFix is false or the cached fix is usable. The location
                    // passed on may be null.
                    callback.onLocation(owner.lastLocation);
                    owner.disconnect();
                }

                @Override
                public void onConnectionSuspended(int cause) {
                }
            })
            .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult result) {
                    // Every failure calls the callback, with or without a resolution.
                    if (result.hasResolution()) {
                        // Has resolution
                        callback.connectionFailed();
                    } else {
                        callback.connectionFailed();
                    }
                }
            })
            .addApi(LocationServices.API)
            .build();
        connect();
    }

    /**
     * Example: a fix 30 s newer with 250 m accuracy, against a best fix of 30 m, gives
     * accuracyDelta 220, which is over 200, so it is rejected. The same fix 90 s newer is accepted
     * on time alone.
     */
    @SuppressLint("MissingPermission")
    final Boolean isBetterLocation(Location location, Location currentBestLocation) {
        Boolean newLocationOptimal = true;
        final long POLL_INTERVAL_MILLIS = 60000;
        final int MIN_ACCURACY_METERS = 200;

        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > POLL_INTERVAL_MILLIS;
        boolean isSignificantlyOlder = timeDelta < -POLL_INTERVAL_MILLIS;
        boolean isNewer = timeDelta > 0;

        // If it's been more than a minute since the current location, use the new location
        // because the user has likely moved
        if (isSignificantlyNewer) {
            newLocationOptimal = true;
        }
        // If the new location is more than a minute older, it must be worse
        else if (isSignificantlyOlder) {
            newLocationOptimal = false;
        } else {
            // Check whether the new location fix is more or less accurate
            int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
            boolean isMoreAccurate = accuracyDelta < 0;
            boolean isSignificantlyLessAccurate = accuracyDelta > MIN_ACCURACY_METERS;

            // Determine location quality using a combination of timeliness and accuracy
            if (isMoreAccurate ||
                    isNewer && !isSignificantlyLessAccurate) {
                newLocationOptimal = true;
            } else {
                newLocationOptimal = false;
            }
        }
        return newLocationOptimal;
    }

    private boolean isPlayServicesAvailable(Context context) {
        if (context == null) {
            return false;
        }
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    private boolean isFreshAndAccurate(Location location) {
        // The age test is strict, so a fix exactly 60000 ms old fails.
        return location != null &&
                location.getAccuracy() <= maxAccuracyMeters &&
                location.getTime() + maxAgeMillis > System.currentTimeMillis();
    }

    /**
     * Differs from isFreshAndAccurate only in using the five-minute age window.
     */
    final boolean isUsableWithinExtendedAge(Location location) {
        return location != null &&
                location.getTime() + extendedMaxAgeMillis > System.currentTimeMillis() &&
                location.getAccuracy() <= maxAccuracyMeters;
    }

    public void connect() {
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    @SuppressLint("MissingPermission")
    public void disconnect() {
        connected = false;
        // Updates are removed only while the client is connected and a listener was registered.
        // The client is disconnected either way.
        if (apiClient != null && apiClient.isConnected()) {
            if (locationListener != null)
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
        }
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        // apiClient must be non-null, so this throws on an instance whose constructor returned
        // early.
        if (apiClient.isConnected()) {
            try {
                return LocationServices.FusedLocationApi.getLastLocation(apiClient);
            } catch (SecurityException e) {
            }
        }
        return null;
    }
}
