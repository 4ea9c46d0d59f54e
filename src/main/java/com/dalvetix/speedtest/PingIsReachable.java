package com.dalvetix.speedtest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;

/**
 * Ping through InetAddress.isReachable (ICMP echo, or a TCP echo where ICMP is not allowed).
 */
public class PingIsReachable {

    /**
     * The address of the URL's host, or null when the URL is malformed or the name does not
     * resolve.
     */
    public InetAddress getInetAddressFromURL(String url) {
        try {
            // An unknown host or a malformed URL is an IOException and gives null.
            return InetAddress.getByName(new URL(url).getHost());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Round trip in milliseconds, or 9999 when no answer came within the timeout.
     */
    public static long pingServer(InetAddress address, int timeoutInMillis) {
        long start = System.nanoTime();
        try {
            // isReachable rejects a negative timeout, so the value is raised to at least 1 ms.
            if (address.isReachable(Math.max(timeoutInMillis, 1))) {
                // Example: 42000000 ns give 42 ms.
                return (System.nanoTime() - start) / 1000000;
            }
        } catch (IOException e) {
            // not reachable
        }
        // An I/O error counts as no answer too.
        return 9999;
    }
}
