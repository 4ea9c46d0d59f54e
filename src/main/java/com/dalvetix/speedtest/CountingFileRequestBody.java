/*
 * Implements a request body that writes a given number of bytes to the sink in repeated blocks,
 * counting what has been sent so that other threads can read the total and ask it to stop. writeTo
 * either reuses the caller's array as each block or, in adaptive mode, sends a zero-filled buffer
 * whose size is retuned after every flush.
 */
package com.dalvetix.speedtest;

import java.io.Closeable;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.BufferedSink;

public class CountingFileRequestBody extends RequestBody {

    public interface ProgressListener {
        void transferred(long transferredBytes);
    }

    private byte[] buffer;
    private final String mediaType;
    private final ProgressListener progressListener;
    /**
     * Set from the request_count argument; it is both the declared content length and the number
     * of bytes writeTo sends.
     */
    private final int totalLength;
    private final int blockSize;
    boolean adaptiveBuffer;

    private boolean stopRequested = false;
    long transferredBytes = 0L;

    public CountingFileRequestBody(final byte[] data, final String mediaType, final ProgressListener progressListener, final int request_count, final int initialBufferSize, boolean adaptiveBuffer) {
        super();
        this.buffer = data;
        this.mediaType = mediaType;
        this.progressListener = progressListener;
        this.totalLength = request_count;
        this.blockSize = initialBufferSize;
        this.adaptiveBuffer = adaptiveBuffer;
    }

    long lastTimeNanos;

    int bufferSize = 0;

    // scales the buffer so that one write takes about 50 ms (at most doubling per step)
    private void adjustBufferSize() {

        long timeElapsed = System.nanoTime() - lastTimeNanos;
        if (timeElapsed == 0)
            timeElapsed = 1;

        // Example: a 10 ms write gives 5, capped at 2, so 512 becomes 1024; a 100 ms write gives
        // 0.5, so 4096 becomes 2048.
        double bufferSizeDiff = 0.05 * 1000000000 /timeElapsed;
        if (bufferSizeDiff > 2)
            bufferSizeDiff = 2;

        long bufferSizeNew = (long) (bufferSizeDiff * bufferSize);

        // The result stays between 1 KB and 128 KB, so the first adjustment always turns the
        // 512-byte start into exactly 1024.
        if (bufferSizeNew > 128 * 1024)
            bufferSizeNew = 128 * 1024;
        else if (bufferSizeNew < 1 * 1024)
            bufferSizeNew = 1 * 1024;

        if (bufferSizeNew != bufferSize) {
            bufferSize = (int) bufferSizeNew;
            // A new array is allocated only when the size changes, and its contents are zeros.
            buffer = new byte[bufferSize];

        }

        // The clock restarts after adjusting, so the next interval covers the write, the flush and
        // the listener call.
        lastTimeNanos = System.nanoTime();
    }

    @Override
    public long contentLength() {
        return totalLength;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    public long getTotalTransferredData() {
        return transferredBytes;
    }

    public void stopUpload() {
        stopRequested = true;
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException {

        // Any exception while writing ends the loop and is not rethrown to the caller.
        try {
            lastTimeNanos = System.nanoTime();

            if (adaptiveBuffer) {
                // Adaptive writes start from 512 bytes; otherwise the caller's array is sent as is
                // and bufferSize is its length.
                bufferSize = 512;
                buffer = new byte[bufferSize];
            } else {
                // Non-adaptive example: a 1000-byte array with totalLength 2500 is written as
                // blocks of 1000, 1000 and 500.
                bufferSize = buffer.length;
            }

            while (transferredBytes < totalLength) {

                // Checked once per block, so a stop takes effect after the current write and
                // flush.
                if (stopRequested) {
                    break;
                }

                int count = (int) Math.min(bufferSize, totalLength - transferredBytes);
                sink.write(buffer, 0, count);
                // Counts the bytes written, so the total never exceeds totalLength.
                transferredBytes = transferredBytes + count;

                // Flushing each block pushes it to the connection before the next timing step.
                sink.flush();

                if (progressListener != null)
                    progressListener.transferred(transferredBytes);

                if (adaptiveBuffer)
                    adjustBufferSize();

            }

        } catch (Exception e) {

        } finally {
            Util.closeQuietly((Closeable) null);
        }
    }

}
