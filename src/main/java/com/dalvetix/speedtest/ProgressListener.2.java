package com.dalvetix.speedtest;

/**
 * Receives the running byte count of a response body as it is read.
 */
interface ProgressListener {
    /**
     * progressBytes is the cumulative total so far, not the size of the last chunk.
     */
    void onProgress(long progressBytes);
}
