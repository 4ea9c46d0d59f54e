package com.dalvetix.speedtest;

import java.io.IOException;

import unnamed.lmd;
import unnamed.lmt;
import unnamed.lmv;
import unnamed.lre;
import unnamed.lri;
import unnamed.lro;
import unnamed.lrk;
import unnamed.lsb;

class ProgressResponseBody extends lmv {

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
