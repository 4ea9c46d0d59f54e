/*
 * Keeps a set number of concurrent HTTP downloads running against one URL and totals the bytes
 * they report. backgroundDownload resets the counters, caps the shared dispatcher at
 * numConnections and enqueues numConnections + 4 calls. Each time a call reports that it has
 * finished, the progress listener enqueues another, so the dispatcher always has work waiting.
 * stopDownload sets the stopped flag that enqueueDownload and the listener both check, then
 * cancels every call on the dispatcher.
 */
package com.dalvetix.speedtest;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Response;

public class BackgroundDataTransferDownload {


    private final Dispatcher downloadDispatcher = new Dispatcher();
    /**
     * Shared by every call; it keeps up to 5 idle connections alive for 1 second so that a
     * follow-up request can reuse one.
     */
    private final ConnectionPool connectionPool = new ConnectionPool(5, 1000L, TimeUnit.MILLISECONDS);
    private int requestCount = 0;
    String downloadUrl = null;

    boolean stopped = false;

    final void enqueueDownload(String url, OkHttpCallWithProgress.ProgressListener progressListener) {
        if (!stopped) {
            try {
                OkHttpCallWithProgress call = new OkHttpCallWithProgress();
                call.getCallWithProgress(url, progressListener, requestCount, downloadDispatcher, connectionPool).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        try {
                            // Reading the body to a string drives the transfer to its end; the
                            // content is discarded and read errors are ignored.
                            response.body().string();
                        } catch (Exception e) {

                        }
                    }
                });
                // Incremented only after a successful enqueue, so each enqueued call gets its own
                // index.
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
        public void onProgress(long readBytes, long totalBytes, boolean finished, int requestCount, Response response) {
            if (finished && downloadUrl != null && !stopped) {
                // keep the connection busy by starting the next request
                enqueueDownload(downloadUrl, this);
            } else if (!finished) {
                // Locks on the instance so that updates from calls running on different dispatcher
                // threads are not lost.
                synchronized (BackgroundDataTransferDownload.this) { downloadedBytes = downloadedBytes + readBytes; }
            }
        }
    };

    long downloadedBytes = 0L;

    public void backgroundDownload(String url, int numConnections, Context appContext) {
        downloadedBytes = 0L;
        downloadUrl = url;
        stopped = false;

        // The limits must be set before enqueueing, because they bound how many calls run at once.
        downloadDispatcher.setMaxRequests(numConnections);
        downloadDispatcher.setMaxRequestsPerHost(numConnections);

        enqueueDownloads(url, progressListener, numConnections);
    }

    public Long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void stopDownload() {
        // Set before cancelling so that callbacks from the cancelled calls do not enqueue
        // replacements.
        stopped = true;

        downloadDispatcher.cancelAll();

    }
}
