package com.dalvetix.speedtest;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import unnamed.llg;
import unnamed.lkx;
import unnamed.lkz;
import unnamed.lln;
import unnamed.lmt;

/**
 * Keeps a fixed number of downloads in flight by starting a new request each time one finishes,
 * until stopDownload sets the stopped flag.
 */
public class BackgroundDataTransferDownload {


    private final lln downloadDispatcher = new lln();
    private final llg connectionPool = new llg(5, 1000L, TimeUnit.MILLISECONDS);
    private int requestCount = 0;
    String downloadUrl = null;

    boolean stopped = false;

    final void enqueueDownload(String url, OkHttpCallWithProgress.ProgressListener progressListener) {
        if (!stopped) {
            try {
                OkHttpCallWithProgress call = new OkHttpCallWithProgress();
                // The response body is read to the end and dropped; bytes are counted through the
                // progress listener, not here.
                call.getCallWithProgress(url, progressListener, requestCount, downloadDispatcher, connectionPool).a(new lkz() {
                    @Override
                    public void onFailure(lkx call, IOException e) {
                    }

                    @Override
                    public void onResponse(lkx call, final lmt response) throws IOException {
                        try {
                            response.h().string();
                        } catch (Exception e) {

                        }
                    }
                });
                // The counter only advances after the call was enqueued, so each request gets a
                // distinct number passed to the progress wrapper.
                requestCount = requestCount + 1;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    private void enqueueDownloads(final String url, OkHttpCallWithProgress.ProgressListener progressListener, int numConnections) {
        if (!stopped)
            for (int i = 0; i < numConnections + 4; i++) {
                enqueueDownload(url, progressListener);
            }
    }

    final OkHttpCallWithProgress.ProgressListener progressListener = new OkHttpCallWithProgress.ProgressListener() {
        @Override
        public void onProgress(long durationUntilSampling, long readBytes, boolean finished, int requestCount, lmt response) {
            // The finishing callback does not add its readBytes; only unfinished progress reports
            // are summed.
            if (finished && downloadUrl != null && !stopped) {
                // keep the connection busy by starting the next request
                enqueueDownload(downloadUrl, this);
            } else if (!finished) {
                downloadedBytes = downloadedBytes + readBytes;
            }
        }
    };

    long downloadedBytes = 0L;

    public void backgroundDownload(String url, int numConnections, Context appContext) {
        downloadedBytes = 0L;
        downloadUrl = url;
        stopped = false;

        // Both dispatcher limits are set to the connection count, so only that many requests run
        // at once.
        downloadDispatcher.a(numConnections);
        downloadDispatcher.b(numConnections);

        enqueueDownloads(url, progressListener, numConnections);
    }

    public Long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void stopDownload() {
        stopped = true;

        downloadDispatcher.b();

    }
}
