package com.dalvetix.speedtest;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Ping by timing a TCP connect to the server.
 */
public class PingSocket {

    /**
     * Milliseconds until the server answered the connect, or 9999 when it did not answer within
     * the timeout. A refused connection is an answer too.
     */
    public static long pingServer(InetAddress address, int port, int timeoutInMillis) {
        long start = System.nanoTime();
        Socket socket = new Socket();
        try {
            // A timeout of 0 would make connect wait without limit, so at least 1 ms is used.
            socket.connect(new InetSocketAddress(address, port), Math.max(timeoutInMillis, 1));
            return (System.nanoTime() - start) / 1000000;
        } catch (ConnectException e) {
            // The refusal is recognised by its message text; any other connect error gives 9999.
            if (e.getMessage() != null && e.getMessage().contains("refused")) {
                return (System.nanoTime() - start) / 1000000;
            }
            return 9999;
        } catch (IOException e) {
            return 9999;
        } finally {
            try {
                // The socket is closed on every path, also after a successful connect.
                socket.close();
            } catch (IOException ignore) {
            }
        }
    }
}
