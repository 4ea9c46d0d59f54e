/*
 * Polls the service about once a second while it runs, counting ticks and acting on ticks that are
 * multiples of fixed periods. With the screen on, it checks traffic every tick and runs the
 * reconnect check every 10 ticks. With the screen off, the reconnect period is 40, and a
 * disconnect may be sent every 125 ticks. Work is done by posting numbered messages to the service
 * handler. A pending copy is removed before each post so copies do not pile up.
 */
package unnamed;

import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.AppService;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ServiceMonitorThread extends Thread {
    final AppService appService;

    private ServiceMonitorThread(AppService appService) {
        super();
        this.appService = appService;
    }

    public ServiceMonitorThread(AppService appService, ServiceHandler serviceHandler) {
        this(appService);
    }

    @Override
    public void run() {
        int i = 0;
        while (AppService.isRunning()) {
            int interval;
            if (AppService.getScreenOn(this.appService).get()) {
                interval = 10;
                checkTraffic((long) i);
            } else {
                interval = 40;
                // Example: screen off at tick 250, connected, with a recorded screen-off time and
                // the preference call returning false, sends 202, which disconnects.
                if (AppService.getVpnManager(this.appService).isConnected() && i > 0 && ((long) i) % 125 == 0 && AppService.getScreenOffTime(this.appService) > 0 && !AppPrefs.isAutoDisconnectWhenScreenOff(AppService.getServiceContext(this.appService), true)) {
                    AppService.getHandler(this.appService).removeMessages(202);
                    AppService.getHandler(this.appService).sendEmptyMessage(202);
                }
            }
            // Example with the screen on: ticks 10, 20 and 30 pass the period test, but the check
            // still waits during a switch or probe or when the service says not to reconnect.
            if (i > 0 && ((long) i) % ((long) interval) == 0 && !AppService.getSwitchingServer(this.appService).get() && !AppService.isProbing() && AppService.shouldReconnect(this.appService)) {
                // If the tunnel is up or the network is down, 302 first resets the status to IDLE.
                // Either way, 201 follows 4000 ms later and restarts the VPN service unless the
                // tunnel is up by then. An exception while posting 302 ends the loop and the
                // thread.
                if (DeviceInfo.isTunnelUp() || !NetworkUtils.isConnected(AppService.getServiceContext(this.appService))) {
                    try {
                        AppService.getHandler(this.appService).removeMessages(302);
                        AppService.getHandler(this.appService).obtainMessage(302).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                AppService.getHandler(this.appService).removeMessages(201);
                AppService.getHandler(this.appService).sendMessageDelayed(AppService.getHandler(this.appService).obtainMessage(201), 4000);
            }
            // The torrent check runs every 35 ticks and only below SDK 21; the flag it sets also
            // keeps message 201 from restarting the VPN.
            if (i > 0 && ((long) i) % 35 == 0 && DeviceInfo.getSdkVersion() < 21) {
                if (AppService.getVpnManager(this.appService).isConnected() && AppService.getVpnManager(this.appService).getSelected() != null && AppService.getVpnManager(this.appService).getSelected().server != null && !AppService.getVpnManager(this.appService).getSelected().server.isBt() && ServiceHelper.isTorrentAppRunning(AppService.getServiceContext(this.appService))) {
                    AppService.setBtBlocked(this.appService, true);
                    AppService.getHandler(this.appService).removeMessages(203);
                    AppService.getHandler(this.appService).sendEmptyMessage(203);
                } else {
                    AppService.setBtBlocked(this.appService, false);
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            i++;
        }
    }

    // Starts a server probe when no traffic was received since the last check.
    private void checkTraffic(long tick) {
        // The counters are created here on first use, and zeroed together with the switching flag
        // whenever the VPN is not connected.
        if (AppService.getVpnManager(this.appService) != null) {
            if (AppService.getFailCount(this.appService) == null) {
                AppService.setFailCount(this.appService, new AtomicInteger(0));
            }
            if (AppService.getLastTraffic(this.appService) == null) {
                AppService.setLastTraffic(this.appService, new AtomicLong(0));
            }
            if (!AppService.getVpnManager(this.appService).isConnected()) {
                AppService.getFailCount(this.appService).set(0);
                AppService.getLastTraffic(this.appService).set(0);
                AppService.getSwitchingServer(this.appService).set(false);
            } else {
                if (AppService.getLastTraffic(this.appService).get() == 0L) {
                    AppService.getLastTraffic(this.appService).set(VpnHandlers.getInstance().getStat()[1]);
                }
                // The period shortens from 30 to 10 ticks once a probe has failed. Example: at
                // tick 30 the second stat value equals the stored one and the network is up, so a
                // probe starts; if it fails, the next check is at tick 40.
                int i = AppService.getFailCount(this.appService).get() <= 0 ? 30 : 10;
                if (tick > 0L && tick % ((long) i) == 0) {
                    if (VpnHandlers.getInstance().getStat()[1] - AppService.getLastTraffic(this.appService).get() > 0 || !NetworkUtils.isConnected(AppService.getServiceContext(this.appService))) {
                        AppService.getFailCount(this.appService).set(0);
                    } else if (!AppService.isProbing() && !AppService.getSwitchingServer(this.appService).get()) {
                        new ServerProbeThread(this.appService).start();
                    }
                    // The baseline is refreshed after every check, so each check compares only the
                    // traffic since the previous one.
                    AppService.getLastTraffic(this.appService).set(VpnHandlers.getInstance().getStat()[1]);
                }
            }
        }
    }
}
