package unnamed;

import valvinex.vpn.core.fast.corelibs.SimpleService;

/**
 * Takes down the running tunnel in the background; listeners hear success once the service has
 * stopped, so a new connection can start on a clean state.
 */
public class LoaderTask extends BackgroundTask {

    @Override
    public Object doInBackground() {
        // A success result is Boolean.TRUE; null means the service still runs or the wait was
        // interrupted.
        SimpleService.stopVpn();
        // The service stops on its own thread; give it up to 5 s.
        for (int i = 0; i < 50 && SimpleService.isRunning(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return null;
            }
        }
        // Polls 50 times at 100 ms, so it waits at most 5 s.
        return SimpleService.isRunning() ? null : Boolean.TRUE;
    }
}
