package com.obrario.internal;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

/**
 * The last native ad response of a placement, kept in the cache directory for cacheHours: while it
 * is fresh a load reads it back instead of asking the ad server again.
 */
public class NativeAdRequest {
    private final File cacheFile;
    private final long cacheMillis;

    /**
     * adCount is how many ads one response holds; a native ad takes one.
     */
    public NativeAdRequest(Context context, String placement, int adCount, int cacheHours) {
        // Placement and adCount are both in the file name, so each pair gets its own cache. For
        // example, placement "home" with 1 ad gives appkit_home_1.
        this.cacheFile = new File(context.getCacheDir(), "appkit_" + placement + "_" + adCount);
        this.cacheMillis = TimeUnit.HOURS.toMillis(cacheHours);
    }

    public boolean isExpired() {
        // A missing file counts as expired. With cacheHours 6, a file written 7 hours ago is
        // expired: 25,200,000 > 21,600,000 ms.
        return !cacheFile.exists() || System.currentTimeMillis() - cacheFile.lastModified() > cacheMillis;
    }

    public Single<byte[]> loadCached() {
        // Reads only when subscribed. A missing file fails the Single.
        return Single.fromCallable(() -> Files.readAllBytes(cacheFile.toPath()));
    }

    public void saveCache(byte[] response) throws IOException {
        // Overwrites the file and updates its modified time, which starts the freshness window
        // again.
        try (FileOutputStream out = new FileOutputStream(cacheFile)) {
            out.write(response);
        }
    }
}
