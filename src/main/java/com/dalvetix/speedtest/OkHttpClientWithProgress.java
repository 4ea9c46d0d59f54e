package com.dalvetix.speedtest;

import java.io.IOException;

import unnamed.lln;
import unnamed.lmb;
import unnamed.lmc;
import unnamed.lmh;
import unnamed.lmj;
import unnamed.lmt;
import unnamed.lmd;
import unnamed.lmv;
import unnamed.lre;
import unnamed.lri;
import unnamed.lrk;
import unnamed.lro;
import unnamed.lsb;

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

    /**
     * Receives the running byte count of a response body as it is read.
     */
    interface ProgressListener {
        /**
         * progressBytes is the cumulative total so far, not the size of the last chunk.
         */
        void onProgress(long progressBytes);
    }

    /**
     * Response body that forwards type and length to the wrapped body and counts bytes as its source
     * is read.
     */
    static class ProgressResponseBody extends lmv {
        private final lmv delegate;
        final ProgressListener listener;
        private lri bufferedSource;

        ProgressResponseBody(lmv delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        private lsb wrapSource(lsb source) {
            return new lrk(source) {
                // Running total of the bytes read so far
                private long totalBytesRead = 0;

                @Override public long read(lre sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // Flushes completed segments from the sink on every read, so the bytes are handed
                    // on as they arrive.
                    sink.u();
                    // A read of -1 marks end of stream and adds nothing, so the final callback repeats
                    // the last total.
                    long totalBytes = totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    listener.onProgress(totalBytes);
                    return bytesRead;
                }
            };
        }

        @Override
        public lmd contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public lri source() {
            // The wrapped source is created once and cached, so repeated calls share one running
            // count.
            if (bufferedSource == null) {
                bufferedSource = lro.a(wrapSource(delegate.source()));
            }
            return bufferedSource;
        }
    }
}
