package valvinex.vpn.core.fast.corelibs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.FastCoreHttpClient;
import unnamed.ServiceHandler;
import unnamed.ServiceMonitorThread;
import unnamed.VpnEventReceiver;
import unnamed.FastVpnManager;
import valvinex.vpn.core.fast.status.VpnStatus;

/**
 * Background service that keeps a fast-core connection healthy: its monitor thread probes the
 * server when no traffic arrives, switches servers, reconnects a tunnel that went away and
 * disconnects on screen-off or torrent use; its handler carries out those commands.
 */
public class AppService extends Service {
    private static volatile AppService instance;
    private static volatile boolean running;
    private static volatile boolean probing;
    private static FastCoreHttpClient httpClient;

    private FastVpnManager vpnManager;
    private ServiceHandler handler;
    private VpnEventReceiver receiver;
    private final AtomicBoolean screenOn = new AtomicBoolean(true);
    private long screenOffTime;
    private AtomicInteger failCount = new AtomicInteger(0);
    private AtomicLong lastTraffic = new AtomicLong(0);
    private final AtomicBoolean switchingServer = new AtomicBoolean(false);
    private volatile boolean btBlocked;

    public static AppService getInstance() {
        return instance;
    }

    public static boolean isRunning() {
        return running;
    }

    /** While active, the service follows the status itself; otherwise it is told by broadcast. */
    public boolean isActive() {
        return running && screenOn.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        running = true;
        vpnManager = FastVpnManager.getInstance(this);
        handler = new ServiceHandler(this);
        receiver = new VpnEventReceiver(this, null);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("app.vpnlab.status_change");
        registerReceiver(receiver, filter);
        new ServiceMonitorThread(this, handler).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        running = false;
        unregisterReceiver(receiver);
        handler.removeCallbacksAndMessages(null);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** A connection that ended clears the probe's counters. */
    public void onVpnStatusChanged() {
        if (!vpnManager.isConnected()) {
            failCount.set(0);
            lastTraffic.set(0);
            switchingServer.set(false);
        }
    }

    public static FastVpnManager getVpnManager(AppService service) {
        return service.vpnManager;
    }

    public static Handler getHandler(AppService service) {
        return service.handler;
    }

    public static Context getServiceContext(AppService service) {
        return service;
    }

    public static AtomicInteger getFailCount(AppService service) {
        return service.failCount;
    }

    public static void setFailCount(AppService service, AtomicInteger failCount) {
        service.failCount = failCount;
    }

    public static AtomicLong getLastTraffic(AppService service) {
        return service.lastTraffic;
    }

    public static void setLastTraffic(AppService service, AtomicLong lastTraffic) {
        service.lastTraffic = lastTraffic;
    }

    public static AtomicBoolean getSwitchingServer(AppService service) {
        return service.switchingServer;
    }

    public static AtomicBoolean getScreenOn(AppService service) {
        return service.screenOn;
    }

    /** When the screen went off, or 0 while it is on. */
    public static long getScreenOffTime(AppService service) {
        return service.screenOffTime;
    }

    public static void handleScreenOn(AppService service) {
        service.screenOn.set(true);
        service.screenOffTime = 0;
    }

    public static void handleScreenOff(AppService service) {
        service.screenOn.set(false);
        service.screenOffTime = System.currentTimeMillis();
    }

    public static boolean isBtBlocked(AppService service) {
        return service.btBlocked;
    }

    public static void setBtBlocked(AppService service, boolean blocked) {
        service.btBlocked = blocked;
    }

    public static boolean isProbing() {
        return probing;
    }

    public static void setProbing(boolean value) {
        probing = value;
    }

    public static FastCoreHttpClient getHttpClient() {
        return httpClient;
    }

    public static void setHttpClient(FastCoreHttpClient client) {
        httpClient = client;
    }

    /**
     * A connection the user still wants (connected or idle, reconnect allowed) whose tunnel
     * service has gone away.
     */
    public static boolean shouldReconnect(AppService service) {
        VpnStatus status = service.vpnManager.getStatus();
        return (status == VpnStatus.CONNECTED || status == VpnStatus.IDLE)
                && !service.vpnManager.isServiceRunning() && service.vpnManager.isReconnectPending();
    }
}
