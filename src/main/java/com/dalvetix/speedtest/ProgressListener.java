package com.dalvetix.speedtest;

import unnamed.lmt;

interface ProgressListener {
    /**
     * progress is the byte count of a single read, not a running total, and it is -1 with done
     * true at end of stream.
     */
    void onProgress(long progress, long total, boolean done, int index, lmt originalResponse);
}
