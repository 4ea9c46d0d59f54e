/*
 * Builds OkHttp GET calls whose response bodies report download progress as they are read.
 * getCallWithProgress appends a random query string, builds a client that shares the caller's
 * Dispatcher and ConnectionPool, and adds a network interceptor. That interceptor swaps each
 * response body for a ProgressResponseBody. The body wraps the underlying source once, and every
 * read through it calls the ProgressListener with the chunk size, the content length, an end flag
 * and the caller's index.
 */
package com.dalvetix.speedtest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.ForwardingSource;
import okio.Source;

public final class OkHttpCallWithProgress {

    /**
     * The Dispatcher arrives as connectionPool and the ConnectionPool as cookieJar. Each call gets
     * its own client, but passing the same instances across calls lets those clients share threads
     * and connections.
     */
    public Call getCallWithProgress(String url, final ProgressListener listener, final int index, Dispatcher connectionPool, ConnectionPool cookieJar) throws Exception {

        //Random query suffix so the GET request is not answered from a cache
        Request request = new Request.Builder().url(url + "?" + Math.random()).build();

        return new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // Being a network interceptor, it wraps the body as it arrives from the
                        // network, so the listener sees bytes read off the connection.
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse, originalResponse.body(), listener, index))
                                .build();
                    }
                })
                .dispatcher(connectionPool)
                .connectionPool(cookieJar)
                .build()
                .newCall(request);
    }

    /**
     * progress is the byte count of a single read, not a running total. done becomes true once a
     * read returns -1.
     */
    interface ProgressListener {
        void onProgress(long progress, long total, boolean done, int index, Response originalResponse);
    }

    static class ProgressResponseBody extends ResponseBody {

        final ResponseBody responseBody;
        final ProgressListener listener;
        final int index;
        final Response response;
        private BufferedSource bufferedSource;

        ProgressResponseBody(Response originalResponse, ResponseBody responseBody, ProgressListener listener, int index) {
            this.responseBody = responseBody;
            this.listener = listener;
            this.index = index;
            this.response = originalResponse;
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // Created once, so repeated source() calls share one buffer and each byte is reported
            // only once.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(progressSource(responseBody.source()));
            }
            return bufferedSource;
        }

        // Wraps the source so every read is reported to the listener
        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    sink.emitCompleteSegments();
                    // total is -1 when the length is unknown, following OkHttp's contentLength.
                    // index tells the listener which call the chunk belongs to.
                    listener.onProgress(bytesRead, responseBody.contentLength(), bytesRead == -1, index, response);
                    return bytesRead;
                }
            };
        }
    }
}
