package valvinex.vpn.core.fast.corelibs;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import unnamed.VpnStarter;

/**
 * The fast core's VpnService. Each start sets up the tunnel on a VpnStarter thread; the service
 * counts as running from its start until stopVpn.
 */
public class SimpleService extends VpnService {
    /**
     * Cleared in onDestroy only if it is still this service.
     */
    private static volatile SimpleService instance;
    private static volatile boolean running;

    private Handler handler;
    private VpnStarter starter;
    private int lastStartId;

    public static boolean isRunning() {
        return running;
    }

    public static Handler getHandler(SimpleService service) {
        return service.handler;
    }

    public static void setStarter(SimpleService service, VpnStarter starter) {
        service.starter = starter;
    }

    /**
     * Ends the tunnel: isRunning turns false at once and the service stops itself, after the
     * starter if one is still at work.
     */
    public static void stopVpn() {
        running = false;
        SimpleService service = instance;
        if (service != null) {
            // The stop runs later on the main thread; a start that arrives in between sets running
            // again and cancels it.
            service.handler.post(() -> {
                if (service.starter == null && !running) {
                    // stopSelf with a start id stops nothing if a newer start has come since.
                    service.stopSelf(service.lastStartId);
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set on every start, including a sticky restart with a null intent.
        running = true;
        lastStartId = startId;
        // Only one starter at a time; a start while one is at work only updates lastStartId.
        if (starter == null) {
            starter = new VpnStarter(this, null);
            starter.start();
        }
        return START_STICKY;
    }

    /** Runs on the main thread once the starter is done; a stop that came meanwhile ends the service now. */
    public void onStarterFinished() {
        if (!running) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public void onRevoke() {
        stopVpn();
    }

    @Override
    public void onDestroy() {
        // Only the current instance clears the statics, so a newer service keeps its running flag.
        if (instance == this) {
            instance = null;
            running = false;
        }
        super.onDestroy();
    }
}
