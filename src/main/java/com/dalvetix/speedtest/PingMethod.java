/*
 * Picks the server with the lowest measured ping from a list of server maps. Each ping is either a
 * reachability check or a socket connect on port 80. bestServerOfListByPing runs rounds over the
 * servers and calls pingServer with each "dURL". It keeps the lowest ping and its server, and it
 * may repeat a round with the other ping method when the results show no reply or a reply under 5
 * ms. The static lastPingOk flag carries the chosen method into the next call. The cancelled flag
 * ends the loops in both methods.
 */
package com.dalvetix.speedtest;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;

public class PingMethod {
    boolean cancelled = false;

    public PingMethod() {
    }

    /**
     * Cancels any running ping
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Static, so it is shared by all instances. It starts true, which makes the first call use
     * socket pings, and it is rewritten at the end of each bestServerOfListByPing.
     */
    static boolean lastPingOk = true;

    /**
     * serverList must not be empty, because the first entry is the default result. Servers with a
     * null "dURL" are skipped. A server whose URL matches ignoreURL (case-insensitive) is not
     * pinged and counts as 1000 ms, so it can still win if no other server answers faster.
     */
    public HashMap<String, Object> bestServerOfListByPing(List<HashMap<String, Object>> serverList, Boolean singleTest, int numberOfPings, String ignoreURL) {

        List<HashMap<String, Object>> serversToTest = serverList;
        int pingRoundsToRun = 2;
        boolean pingSocket = lastPingOk;
        int pingsPerServer = 1;

        // overAllPing is the best result so far, and the server it came from is the one returned.
        // shortestPing is passed to later pings as their timeout, so each later server only has to
        // beat the best so far.
        long overAllPing = 9999;
        int shortestPing = 1000;

        HashMap<String, Object> bestServer = serverList.get(0);

        // For a single test only the first few servers are pinged
        if (singleTest) {
            if (serverList.size() > 4) {
                serversToTest = serverList.subList(0, 4);
            } else {
                serversToTest = serverList;
            }
            pingRoundsToRun = 1;
            pingsPerServer = numberOfPings;
        }
        // Counts how many times a round has been rerun with the other ping method, which limits
        // the retries below.
        int firstPingFunction = 0;
        for (int i = 0; i < pingRoundsToRun; i += 1) {
            if (!cancelled) {

                if (i == 1) {
                    if (!singleTest) {
                        pingsPerServer = numberOfPings - 1;
                    }

                }


                for (HashMap<String, Object> server : serversToTest) {
                    if (server.get("dURL") != null) {
                        String serverIP = (String) server.get("dURL");
                        long ping = 1000;
                        if (ignoreURL == null) {
                            ping = pingServer(shortestPing, serverIP, pingsPerServer, 2, pingSocket);
                        } else if (!serverIP.equalsIgnoreCase(ignoreURL)) {
                            ping = pingServer(shortestPing, serverIP, pingsPerServer, 2, pingSocket);
                        }
                        if (ping < shortestPing) {
                            shortestPing = Long.valueOf(ping).intValue();
                        }
                        if (ping < overAllPing) {
                            overAllPing = ping;
                            bestServer = server;
                        }
                    }
                }
                // Stepping i back reruns the same round. With no answer under 999 ms from
                // reachability pings, the round is rerun with socket pings, at most twice. A
                // socket result under 5 ms reruns it once with reachability pings and resets
                // overAllPing, so only the new round's results count. For example, a socket round
                // giving 3 ms sets firstPingFunction to 1, switches methods and repeats round 0.
                // shortestPing is not reset.
                if (overAllPing >= 999 && !pingSocket && firstPingFunction < 2) {
                    i -= 1;
                    pingSocket = true;
                    firstPingFunction += 1;
                } else if (lastPingOk && overAllPing < 5 && firstPingFunction < 1) {
                    i -= 1;
                    pingSocket = false;
                    firstPingFunction += 1;
                    overAllPing = 9999;
                }
            }
        }
        bestServer.put("Ping", overAllPing);
        // Socket pings are kept for the next call only if the final method was socket and the
        // result was over 5 ms.
        lastPingOk = pingSocket && overAllPing > 5;
        return bestServer;
    }


    /**
     * Returns the lowest of up to pingNumber pings, or 9999 if none was measured. The timeout is
     * clamped to 999 when it is out of the range 0 to 999. Each ping that comes in within the
     * timeout becomes the new timeout. For example, 1000 becomes 999, then pings of 40 and 35 ms
     * lower it to 40 and then to 35. Each ping above the timeout is counted, and the loop stops
     * once stopPingIfNotReachableWithin of them have occurred.
     */
    public long pingServer(int preferredTimeout, String serverToPing, int pingNumber, int stopPingIfNotReachableWithin, boolean socket) {
        long finalPing = 9999;
        int maxTimeout;
        int pingCount = 0;
        if (preferredTimeout > 999 || preferredTimeout < 0) {
            maxTimeout = 999;
        } else {
            maxTimeout = preferredTimeout;
        }

        PingIsReachable pingIsReachable = new PingIsReachable();
        InetAddress address = pingIsReachable.getInetAddressFromURL(serverToPing);
        for (int j = 0; j < pingNumber; j++) {
            if (!cancelled) {
                // If the first lookup failed, the address is looked up again on each try.
                if (address == null) {
                    address = pingIsReachable.getInetAddressFromURL(serverToPing);
                }
                if (address != null) {
                    long newPing;
                    if (!socket) {
                        newPing = PingIsReachable.pingServer(address, maxTimeout);
                    } else {
                        newPing = PingSocket.pingServer(address, 80, maxTimeout);
                    }
                    if (newPing < finalPing) {
                        finalPing = newPing;
                    }
                    if (newPing <= maxTimeout) {
                        maxTimeout = (int) newPing;
                    } else {
                        pingCount += 1;
                        if (pingCount >= stopPingIfNotReachableWithin) {
                            j = pingNumber;
                        }
                    }
                }
            } else {
                // Setting j to pingNumber ends the loop once the ping is cancelled.
                j = pingNumber;
            }
        }
        return finalPing;
    }
}
