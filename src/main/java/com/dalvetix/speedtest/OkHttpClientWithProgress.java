package com.dalvetix.speedtest;

import java.io.IOException;

import unnamed.lln;
import unnamed.lmb;
import unnamed.lmc;
import unnamed.lmh;
import unnamed.lmj;
import unnamed.lmt;

/**
 * Builds HTTP clients whose response bodies report how many bytes have been read while they are
 * consumed.
 */
public final class OkHttpClientWithProgress {
    public lmh newClientWithProgress(lln socketFactory, final ProgressListener progressListener) {
        // Wrap each response body so that reading it reports the progress
        lmb progressInterceptor = new lmb() {
            @Override
            public lmt intercept(lmc chain) throws IOException {
                // The request goes through unchanged; only the response body is replaced.
                lmt originalResponse = chain.a(chain.a());
                return originalResponse.i()
                        .a(new ProgressResponseBody(originalResponse.h(),
                                                    progressListener))
                        .a();
            }
        };
        // Build a new client with the progress interceptor
        return new lmj()
                .a(progressInterceptor)
                .a(socketFactory)
                .a();
    }
}
