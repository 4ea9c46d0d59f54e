package com.dalvetix.speedtest;

import java.io.IOException;

import unnamed.lmd;
import unnamed.lmv;
import unnamed.lre;
import unnamed.lri;
import unnamed.lrk;
import unnamed.lro;
import unnamed.lsb;

/**
 * Response body that forwards type and length to the wrapped body and counts bytes as its source
 * is read.
 */
class ProgressResponseBody extends lmv {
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
