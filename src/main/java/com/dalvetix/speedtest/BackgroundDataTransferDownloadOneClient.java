package com.dalvetix.speedtest;

import android.content.Context;

import java.io.IOException;

import unnamed.lkx;
import unnamed.lkz;
import unnamed.lln;
import unnamed.lmh;
import unnamed.lmn;
import unnamed.lmo;
import unnamed.lmt;

/**
 * Sends 100 requests through one client; progress reports overwrite the byte count instead of
 * adding to it.
 */
public class BackgroundDataTransferDownloadOneClient {


    private final lln requestDispatcher = new lln();

    long downloadedBytes = 0L;

    private void startDownload(final String url, final int numConnections, Context appContext) {

        requestDispatcher.a(numConnections);
        requestDispatcher.b(numConnections);

        OkHttpClientWithProgress.ProgressListener progressListener = new OkHttpClientWithProgress.ProgressListener() {
            @Override
            public void onProgress(long readBytes) {
                downloadedBytes = readBytes;
            }
        };

        lmh okHttpClient = new OkHttpClientWithProgress().newClientWithProgress(requestDispatcher, progressListener);

        sendRequests(okHttpClient, url, progressListener);

    }

    private void sendRequests(lmh okHttpClient, final String url, OkHttpClientWithProgress.ProgressListener progressListener) {

        for (int i = 0; i < 100; i++) {
            try {
                // The random query string makes every request URL distinct.
                lmn request = new lmo()
                        .a((url + "?" + Math.random()))
                        .c();

                okHttpClient.a(request).a(new lkz() {
                    @Override
                    public void onFailure(lkx call, IOException e) {

                    }

                    @Override
                    public void onResponse(lkx call, final lmt response) throws IOException {
                        response.h().string();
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

        requestDispatcher.b();
    }
}
