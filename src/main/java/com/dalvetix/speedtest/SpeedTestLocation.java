/*
 * Tracks the device's best known location and reports each improvement through a LocationUpdate
 * callback. startLocationServices picks one of two sources. It uses the Play Services fused
 * provider when that is available and permissions are granted, or the framework LocationManager's
 * network and GPS providers when only permissions are granted; without permissions neither starts.
 * Both sources pass every incoming reading through isBetterLocation against the shared
 * lastLocation field, store the winner there and hand it to onLocation. disconnectLocation repeats
 * the same availability check to decide which registration to remove, so it undoes the source that
 * start chose as long as availability has not changed in between.
 */
package com.dalvetix.speedtest;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.dalvetix.locationservices.LocationPermissions;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class SpeedTestLocation {

    /**
     * Request settings for the fused path, built in startLocationServices before the client
     * connects and read later in onConnected.
     */
    LocationRequest locationRequest;
    /**
     * Fused-path listener; disconnectLocation unregisters it only while the client is still
     * connected.
     */
    com.google.android.gms.location.LocationListener locationCallback;

    /**
     * Best reading seen so far, shared by the seeding code and both listeners; each candidate is
     * compared against it and only a better one replaces it.
     */
    Location lastLocation;
    /**
     * Framework-path fields, set only when Play Services are unavailable but permissions are
     * granted.
     */
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * Created and connected only on the fused path and null otherwise, which disconnectLocation
     * checks before using it.
     */
    GoogleApiClient googleApiClient;

    public static final String TAG = "FusedLocationProvider";

    private void connectClient(){
        // Connect the client.
        googleApiClient.connect();
    }

    /**
     * Returns null when the client is not connected yet or the location permission is refused at
     * call time, so callers must handle null.
     */
    final Location getLastFusedLocation(){
        // If the client is connected
        if (googleApiClient.isConnected()){
            // Return the last known location.
            try {
                return LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            }catch (SecurityException e){
                return null;
            }
        }

        return null;
    }

    private boolean isPlayServicesAvailable(Context context){
        /*
        * This method checks if Google services are available or not.
        *
        * It uses the GoogleApiAvailability class to aid us in our inquiry. If we are able to
        * connect to google services properly, "check" will be equal to ConnectionResult.SUCCESS.
        * */

        boolean state = false;

        int check =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

        // Any result other than SUCCESS counts as unavailable, including results that a Play
        // Services update could resolve.
        if (check == ConnectionResult.SUCCESS){
            state = true;
        }

        return state;
    }

    /**
     * Null-safe equality: two null providers count as equal, one null and one non-null do not.
     */
    private boolean providersEqual(String provider1, String provider2){
        // Check that both providers exist.
        if (provider1 == null){
            return provider2 == null;
        }

        // Check that both providers have the same type.
        return provider1.equals(provider2);
    }

    /**
     Determines whether one Location reading is better than the current Location fix
     @param location  The new Location that you want to evaluate
     @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    private Boolean isBetterLocation( Location location, Location currentBestLocation) {

        // Starts as true so that every branch that does not set it reports the new reading as
        // better: no current reading, one more than two minutes newer, or a more accurate one.
        Boolean isBetter = true;

        if (currentBestLocation == null) {
            // A new location is always better than no location
        } else {
            // Check whether the new location fix is newer or older
            long timeDelta = location.getTime() - currentBestLocation.getTime();
            // Two minutes is 120000 ms; for example a reading 150000 ms newer wins outright, and
            // one 150000 ms older loses outright whatever its accuracy.
            boolean isSignificantlyNewer = timeDelta > 1000 * 60 * 2;
            boolean isSignificantlyOlder = timeDelta < -1000 * 60 * 2;
            boolean isNewer = timeDelta > 0;

            if (isSignificantlyNewer) {
                // More than two minutes newer than the current location: use the new location
            } else if (isSignificantlyOlder) {
                isBetter = false;
            } else {

                // Check whether the new location fix is more or less accurate
                int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
                // Accuracy is a radius, so a larger value is worse; the difference is truncated to
                // int, e.g. 10.7 minus 10.2 gives 0, which counts as neither more nor less
                // accurate, so a newer such reading wins.
                boolean isLessAccurate = accuracyDelta > 0;
                boolean isMoreAccurate = accuracyDelta < 0;
                // Example: new accuracy 30 against current 10 gives 20, less accurate but within
                // 200, so a newer reading still wins if it comes from the same provider and loses
                // otherwise.
                boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                // Check if the old and new location are from the same provider
                boolean isFromSameProvider = providersEqual(location.getProvider(), currentBestLocation.getProvider());

                // Determine location quality using a combination of timeliness and accuracy
                if (isMoreAccurate) {
                    // better
                } else if (isNewer && !isLessAccurate) {
                    isBetter = true;
                } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                    isBetter = true;
                } else
                    isBetter = false;
            }
        }

        return isBetter;

    }

    /**
     * Asks whether the GPS and network providers are enabled, listing providers through the
     * locationManager field, so it is meant to run after that field is set; each query has its own
     * catch so a failure on one provider does not skip the other.
     */
    private void checkProviderEnabled(Context context)
    {
        String ns = Context.LOCATION_SERVICE;
        LocationManager lm = (LocationManager) context.getSystemService(ns);

        try {
            if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        }catch (Exception e){
        }

        try {
            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        }catch (Exception e){
        }
    }

    /**
     * Permissions are rechecked first and nothing is removed without them; every exception is
     * swallowed, so a failed teardown stays silent.
     */
    public void disconnectLocation(Context context) {

        try {
            LocationPermissions locationPermissions = new LocationPermissions();
            if (locationPermissions.permissionsGranted(context)){

                // Same check that startLocationServices uses, which decides whether the fused
                // client or the framework listener is torn down.
                if (isPlayServicesAvailable(context)){
                    if (googleApiClient != null){
                        if (googleApiClient.isConnected()){
                            if (locationCallback != null){
                                // Updates can only be removed over a connected client, so this
                                // step is skipped when the client never connected; the disconnect
                                // below still runs.
                                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient
                                        ,locationCallback);
                            }
                        }
                    }
                    if (googleApiClient != null) {
                        googleApiClient.disconnect();
                    }
                }else {
                    if (locationListener != null){
                        try {
                            locationManager.removeUpdates(locationListener);
                        } catch (SecurityException e) {
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * onLocation receives each reading that beats the previous best, whether from seeding or from
     * live updates; connectionFailed is called only on the fused path when the client cannot
     * connect.
     */
    public interface LocationUpdate {
        void connectionFailed();
        void onLocation(Location location);
    }

    /**
     * A later call builds fresh listeners and, on the fused path, a new client, replacing the
     * fields that disconnectLocation relies on.
     */
    public void startLocationServices(final Context context, Location lastLocation, final LocationUpdate update){

        // A null argument keeps the previously stored reading as the comparison baseline.
        if (lastLocation != null) {
            this.lastLocation = lastLocation;
        }

        final LocationPermissions locationPermissions = new LocationPermissions();

        // The else branch below runs only when Play Services are available and permissions are
        // granted; this branch covers every other case but acts only when permissions exist.
        if (!isPlayServicesAvailable(context) || !locationPermissions.permissionsGranted(context)) {
            if (locationPermissions.permissionsGranted(context)) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                locationListener = new LocationListener() {
                    public void onLocationChanged(Location location) {
                        if (isBetterLocation(location, SpeedTestLocation.this.lastLocation)) {
                            SpeedTestLocation.this.lastLocation = location;
                            update.onLocation(SpeedTestLocation.this.lastLocation);
                        }
                    }
                    public void onProviderDisabled(String provider) {}
                    public void onProviderEnabled(String provider) {}
                    public void onStatusChanged(String provider, int status, Bundle extras) {}
                };

                // Seeds lastLocation from the providers' cached readings before any live update
                // arrives, so the caller can get a position at once.
                Location gpsLocation = null;
                Location networkLocation = null;

                try {
                    if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                        try {
                            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        } catch (SecurityException e) {
                        }
                    }
                }catch (Exception e){
                }

                try {
                    if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                        try {
                            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        } catch (SecurityException e) {
                        }
                    }
                }catch (Exception e){
                }

                // With both cached readings present, network is used if it beats GPS, e.g. a
                // network reading three minutes newer, and GPS otherwise; this seeding replaces
                // lastLocation without comparing it to the stored value.
                if (networkLocation != null && gpsLocation != null) {

                    if (isBetterLocation(networkLocation, gpsLocation)) {
                        SpeedTestLocation.this.lastLocation = networkLocation;
                    } else {
                        SpeedTestLocation.this.lastLocation = gpsLocation;
                    }
                    update.onLocation(SpeedTestLocation.this.lastLocation);
                } else if (gpsLocation == null) {
                    if (networkLocation != null) {
                        SpeedTestLocation.this.lastLocation = networkLocation;
                        update.onLocation(SpeedTestLocation.this.lastLocation);
                    }
                } else {
                    SpeedTestLocation.this.lastLocation = gpsLocation;
                    update.onLocation(SpeedTestLocation.this.lastLocation);
                }

                checkProviderEnabled(context);

                try {
                    if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                        try {
                            // Updates arrive at most every 5000 ms and after at least 20 m of
                            // movement; both providers feed the same listener, so isBetterLocation
                            // arbitrates between them.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 20, locationListener);
                        } catch (SecurityException e) {
                        }
                    }
                }catch (Exception e){
                }

                try {
                    if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                        try {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 20, locationListener);
                        } catch (SecurityException e) {
                        }
                    }
                }catch (Exception e){
                }


            }
        } else {
            locationCallback = new com.google.android.gms.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (isBetterLocation(location, SpeedTestLocation.this.lastLocation)) {
                        SpeedTestLocation.this.lastLocation = location;
                        update.onLocation(SpeedTestLocation.this.lastLocation);
                    }
                }
            };
            locationRequest = LocationRequest.create();
            // Without fine-location permission the request keeps its default priority.
            if (locationPermissions.fineLocationPermissionsGranted(context)) {
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            }
            locationRequest.setInterval(10 * 1000);        // 10 seconds, in milliseconds
            locationRequest.setFastestInterval(5 * 1000); // 5 seconds, in milliseconds

            googleApiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override public void onConnected(Bundle connectionHint) {
                    // When a cached fused fix exists and beats lastLocation it is reported.
                    // Periodic updates are requested in every case.
                    Location mLocation = getLastFusedLocation();
                    if (mLocation != null && isBetterLocation(mLocation, SpeedTestLocation.this.lastLocation)) {
                        SpeedTestLocation.this.lastLocation = mLocation;
                        update.onLocation(SpeedTestLocation.this.lastLocation);
                    }
                    try {
                        // Registered only after connecting because the fused API needs a connected
                        // client; a refused permission leaves no updates and no error report.
                        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationCallback);
                    } catch (SecurityException e) {
                    }
                }
                @Override public void onConnectionSuspended(int cause) { }
            }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override public void onConnectionFailed(ConnectionResult result) {
                    // A resolution needs an Activity to host it; 9000 is the request code passed
                    // back to that Activity's result callback.
                    if (result.hasResolution() && context instanceof Activity) {
                        try {
                            // Resolution is started on the calling Activity. Its failure,
                            // including a NullPointerException, is ignored, and connectionFailed
                            // is still called.
                            result.startResolutionForResult((Activity) context, 9000);
                        } catch (IntentSender.SendIntentException | NullPointerException e) {
                        }
                    }
                    update.connectionFailed();
                }
            }).addApi(LocationServices.API).build();
            // Connecting is asynchronous; reporting starts in onConnected or ends in
            // onConnectionFailed.
            connectClient();
        }
    }
}
