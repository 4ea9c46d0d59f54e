/*
 * The probe fetches a fixed text file from the selected server over HTTP. The consecutive-failure
 * count lives in AppService, so the monitor thread and this thread share it. The switch itself is
 * not made here: the best candidate goes to the service handler as message 401.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.AppService;
import valvinex.vpn.core.fast.model.Server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Probes the connected server; after three failed probes in a row it pings the servers of the
 * same group and asks the service handler to switch to the best one.
 */
public class ServerProbeThread extends Thread {
    final AppService appService;

    ServerProbeThread(AppService appService) {
        super();
        this.appService = appService;
    }

    @Override
    public synchronized void start() {
        // When the flag is already set, super.start is never called and this thread object does
        // nothing; run clears the flag in its finally block so a later probe can start.
        if (!AppService.isProbing()) {
            AppService.setProbing(true);
            super.start();
        }
    }

    @Override
    public void run() {
        try {
            ServerChoice selected = AppService.getVpnManager(this.appService).getSelected();
            if (!(selected == null || selected.server == null)) {
                String url = String.format(Locale.US, "http://%s:81/hello.txt", selected.server.getIp());
                String response = null;
                try {
                    // The HTTP client is shared through AppService and built on first use with one
                    // retry and a timeout of 6000.
                    if (AppService.getHttpClient() == null) {
                        AppService.setHttpClient(new FastCoreHttpClient());
                        AppService.getHttpClient().setRetryCount(1);
                        AppService.getHttpClient().setTimeout(6000);
                    }
                    response = AppService.getHttpClient().get(url, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Connection state is checked again after the request, which can take up to its
                // timeout; if the VPN dropped meanwhile, the counters are zeroed and nothing is
                // counted.
                if (!resetIfDisconnected()) {
                    // The reply must match exactly, trailing newline included; anything else is a
                    // failure, including the null left by a request error.
                    if (TextUtils.equals(response, "signal!\n")) {
                        AppService.getFailCount(this.appService).set(0);
                    } else {
                        AppService.getFailCount(this.appService).set(AppService.getFailCount(this.appService).get() + 1);
                        // Example: three failed probes in a row take the count 0, 1, 2, 3, and
                        // only the third starts a failover. If no candidate answers, the count
                        // stays at 3 or more, so the next failed probe tries again at once.
                        if (AppService.getFailCount(this.appService).get() >= 3) {
                            List<Server> sameServers = ServerSelector.getSameServers(selected.server, AppService.getVpnManager(this.appService).getServerGroups());
                            if (sameServers != null) {
                                if (!sameServers.isEmpty()) {
                                    List<PingResult> pingResults = new ArrayList<>();
                                    for (Server server : sameServers) {
                                        pingResults.add(new PingResult(server.getIp(), server.getObsKey()));
                                    }
                                    // The TCP ports come from the server groups, chosen by whether
                                    // the current server is VIP; the results are then read back
                                    // for their delays.
                                    VpnHandlers.getInstance().pingServers(pingResults, ServerSelector.getTcpPorts(AppService.getVpnManager(this.appService).getServerGroups(), selected.server.isVip()), 2);
                                    if (!resetIfDisconnected()) {
                                        if (ServerSelector.hasAvailableServers(pingResults)) {
                                            for (PingResult pingResult : pingResults) {
                                                for (Server sameServer : sameServers) {
                                                    if (TextUtils.equals(pingResult.host, sameServer.getIp())) {
                                                        sameServer.setPingDelay(pingResult.pingDelay);
                                                    }
                                                }
                                            }
                                            List<ServerChoice> choices = new ArrayList<>();
                                            for (Server candidate : sameServers) {
                                                ServerChoice serverChoice = new ServerChoice();
                                                serverChoice.server = candidate;
                                                choices.add(serverChoice);
                                            }
                                            // The first choice after sorting may be the current
                                            // server, which the handler then ignores because the
                                            // IP is unchanged.
                                            Collections.sort(choices, new ServerEntryComparator());
                                            ServerChoice bestChoice = choices.get(0);
                                            // The flag is set before the message is sent so the
                                            // monitor thread does not start another probe or
                                            // reconnect while the handler switches.
                                            AppService.getSwitchingServer(this.appService).set(true);
                                            Message obtainMessage = AppService.getHandler(this.appService).obtainMessage(401);
                                            obtainMessage.obj = bestChoice;
                                            obtainMessage.sendToTarget();
                                            AppService.getFailCount(this.appService).set(0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppService.setProbing(false);
        }
    }

    /**
     * Returns true when the VPN is not connected, after zeroing the failure count and last traffic
     * reading so counting starts afresh.
     */
    private boolean resetIfDisconnected() {
        if (AppService.getVpnManager(this.appService).isConnected()) {
            return false;
        }
        AppService.getFailCount(this.appService).set(0);
        AppService.getLastTraffic(this.appService).set(0);
        return true;
    }
}
