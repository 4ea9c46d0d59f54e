/*
 * Downloads one URL through a single client whose dispatcher runs at most numConnections requests
 * at once. backgroundDownload resets the byte count and builds the client with a progress
 * listener. sendRequests then enqueues 100 requests up front, and stopDownload cancels all of them
 * that are still queued or running.
 */
package com.dalvetix.speedtest;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BackgroundDataTransferDownloadOneClient {


    private final Dispatcher requestDispatcher = new Dispatcher();

    long downloadedBytes = 0L;

    private void startDownload(final String url, final int numConnections, Context appContext) {

        requestDispatcher.setMaxRequests(numConnections);
        requestDispatcher.setMaxRequestsPerHost(numConnections);

        OkHttpClientWithProgress.ProgressListener progressListener = new OkHttpClientWithProgress.ProgressListener() {
            @Override
            public void onProgress(long readBytes) {
                // Assigns rather than adds, so the field holds the latest value that the listener
                // reports.
                downloadedBytes = readBytes;
            }
        };

        OkHttpClient okHttpClient = new OkHttpClientWithProgress().newClientWithProgress(requestDispatcher, progressListener);

        sendRequests(okHttpClient, url, progressListener);

    }

    private void sendRequests(OkHttpClient okHttpClient, final String url, OkHttpClientWithProgress.ProgressListener progressListener) {

        // Requests beyond numConnections wait in the dispatcher queue; no requests are enqueued
        // after these 100.
        for (int i = 0; i < 100; i++) {
            try {
                Request request = new Request.Builder()
                        .url((url + "?" + Math.random()))
                        .build();

                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // Reading the body to a string consumes the whole download; the content is
                        // discarded.
                        response.body().string();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void backgroundDownload(String url, int numConnections, Context appContext) {
        downloadedBytes = 0L;

        startDownload(url, numConnections, appContext);
    }

    public Long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void stopDownload() {

        requestDispatcher.cancelAll();
    }
}
