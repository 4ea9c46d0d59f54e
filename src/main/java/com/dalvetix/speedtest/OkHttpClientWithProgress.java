/*
 * Builds an OkHttp client whose network interceptor replaces each response body with one that
 * reports the running count of bytes read to a ProgressListener. The interceptor lets the request
 * proceed, then rebuilds the response around a ProgressResponseBody. That body passes content type
 * and length through to the original body and wraps the original source in a counting
 * ForwardingSource. Progress is reported only as the caller reads the body, so a body that is
 * never read reports nothing.
 */
package com.dalvetix.speedtest;

import java.io.IOException;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class OkHttpClientWithProgress {
    /**
     * The Dispatcher passed in as socketFactory is installed as the client's dispatcher, so calls
     * made through this client run under that dispatcher's thread pool and request limits.
     */
    public OkHttpClient newClientWithProgress(Dispatcher socketFactory, final ProgressListener progressListener) {
        // Wrap each response body so that reading it reports the progress
        Interceptor progressInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // The request goes through unchanged, and only the body of the returned response
                // is swapped.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(),
                                                    progressListener))
                        .build();
            }
        };
        // Build a new client with the progress interceptor
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(progressInterceptor)
                .dispatcher(socketFactory)
                .build();
    }

    interface ProgressListener {
        void onProgress(long progressBytes);
    }

    static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody delegate;
        final ProgressListener listener;
        /**
         * Created on the first call to source() and reused after that, so every reader shares one
         * stream and one running byte total.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                // Running total of the bytes read so far
                private long totalBytesRead = 0;

                @Override public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    sink.emitCompleteSegments();
                    // The total grows by bytesRead, and by zero at end of stream (-1), and the
                    // listener is called on every read. For example, reads of 8192, 4000 and then
                    // -1 report 8192, 12192 and 12192.
                    long totalBytes = totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    listener.onProgress(totalBytes);
                    return bytesRead;
                }
            };
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                // Wraps the delegate's source only once, because a second wrapper would start its
                // own total at zero.
                bufferedSource = Okio.buffer(wrapSource(delegate.source()));
            }
            return bufferedSource;
        }
    }
}
