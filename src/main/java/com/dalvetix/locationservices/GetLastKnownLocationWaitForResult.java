/*
 * Turns the callback-based GetLastKnownLocation into a blocking call. It starts a lookup, waits on
 * a one-count latch until either callback fires, and returns the stored location, which is null on
 * failure.
 */
package com.dalvetix.locationservices;

import android.content.Context;
import android.location.Location;

import java.util.concurrent.CountDownLatch;

public class GetLastKnownLocationWaitForResult {

    public interface OnLastKnownLocation {
        void onLastKnownLocation(Location location);
    }

    CountDownLatch latch;
    Location location;

    public Location GetLastKnownLocationWaitForResult(final Context context, final boolean waitForFix) {
        final GetLastKnownLocationWaitForResult owner = this;
        latch = new CountDownLatch(1);
        new GetLastKnownLocation(context, waitForFix, new GetLastKnownLocation.OnLocation() {
            @Override
            public void onLocation(Location location) {
                owner.location = location;
                latch.countDown();
            }
            @Override
            public void connectionFailed() {
                location = null;
                latch.countDown();
            }
        });
        try {
            // A synchronous failure, such as a null context, has already counted the latch down,
            // so await returns at once.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return location;
    }
}
