package com.dalvetix.speedtest;

import java.io.IOException;

import unnamed.lkx;
import unnamed.llg;
import unnamed.lln;
import unnamed.lmb;
import unnamed.lmc;
import unnamed.lmj;
import unnamed.lmn;
import unnamed.lmo;
import unnamed.lmt;
import unnamed.lmd;
import unnamed.lmv;
import unnamed.lre;
import unnamed.lri;
import unnamed.lro;
import unnamed.lrk;
import unnamed.lsb;

public final class OkHttpCallWithProgress {

    public lkx getCallWithProgress(String url, final ProgressListener listener, final int index, lln connectionPool, llg cookieJar) throws Exception {

        //Random query suffix so the GET request is not answered from a cache
        lmn request = new lmo().a(url + "?" + Math.random()).c();

        return new lmj()
                .a(new lmb() {
                    @Override
                    public lmt intercept(lmc chain) throws IOException {
                        // The interceptor replaces the response body with one that reports read
                        // progress to the listener under the given index.
                        lmt originalResponse = chain.a(chain.a());
                        return originalResponse.i()
                                .a(new ProgressResponseBody(originalResponse, originalResponse.h(), listener, index))
                                .a();
                    }
                })
                .a(connectionPool)
                .a(cookieJar)
                .a()
                .a(request);
    }

    interface ProgressListener {
        /**
         * progress is the byte count of a single read, not a running total, and it is -1 with done
         * true at end of stream.
         */
        void onProgress(long progress, long total, boolean done, int index, lmt originalResponse);
    }

    static class ProgressResponseBody extends lmv {

        final lmv responseBody;
        final ProgressListener listener;
        final int index;
        final lmt response;
        private lri bufferedSource;

        ProgressResponseBody(lmt originalResponse, lmv responseBody, ProgressListener listener, int index) {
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
        public lmd contentType() {
            return responseBody.contentType();
        }

        @Override
        public lri source() {
            // Wrapped once and cached, so repeated calls share one buffered source and progress is
            // reported once per read.
            if (bufferedSource == null) {
                bufferedSource = lro.a(progressSource(responseBody.source()));
            }
            return bufferedSource;
        }

        // Wraps the source so every read is reported to the listener
        private lsb progressSource(lsb source) {
            return new lrk(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(lre sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // Called after every read, including the last one that returns -1, before the
                    // listener is told.
                    sink.u();
                    // Total is the declared content length of the body and may be -1 when the length
                    // is not known.
                    listener.onProgress(bytesRead, responseBody.contentLength(), bytesRead == -1, index, response);
                    return bytesRead;
                }
            };
        }
    }
}
