/*
 * Loads the ranked server list and hands it to a callback. start runs a ServerRefreshTask unless
 * one is already running, and when that task finishes, loading is posted 500 ms later on this
 * object's handler. Loading ranks the manager's server groups by days since first launch and fills
 * in blank server names from country data. It then reports success, or reports failure when the
 * list is empty or a NullPointerException occurs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import valvinex.vpn.core.fast.model.Server;

import java.util.List;
import java.util.Locale;

public class ServerLoader {

    private ServerLoaderCallback callback;
    private FastVpnManager manager;

    private Handler handler = new Handler();

    private long requestTime;

    public ServerLoader(Context context) {
        this.manager = FastVpnManager.getInstance(context);
    }

    public void setCallback(ServerLoaderCallback callback) {
        this.callback = callback;
    }

    /**
     * Installs a no-op callback lazily, so results are dropped rather than failing when no
     * callback was set.
     */
    private ServerLoaderCallback getCallback() {
        if (callback == null) {
            callback = new EmptyServerCallback(this);
        }
        return callback;
    }

    public void start(Context context) {
        if (ServerRefreshTask.isRunning()) return;
        ServerRefreshTask task = new ServerRefreshTask(context);
        task.setFinishListener(this::scheduleLoad);
        task.start();
    }

    private void scheduleLoad() {
        handler.postDelayed(this::loadServers, 500);
    }

    private void loadServers() {
        try {

            requestTime = ServerSelector.getDaysSinceFirstLaunch();

            List<Server> servers = ServerSelector.getRankedServers(manager.getServerGroups(), requestTime);
            if (servers.isEmpty()) {
                getCallback().onFailure(new Exception("Server list is empty"));
            } else {
                for (Server server : servers) {
                    // Only servers with a null or blank name are renamed; existing names are kept.
                    if (server != null && (server.getServerName() == null || TextUtils.isEmpty(server.getServerName().trim()))) {
                        Locale localeCountry = new Locale("", server.getCountry());
                        String nameCountry = localeCountry.getDisplayCountry();
                        // For US servers, the text US in the area is replaced. For example, an
                        // area of US West in an English locale becomes United States - West.
                        if (TextUtils.equals(server.getCountry(), "US")) {
                            nameCountry = server.getArea().replace("US", nameCountry + " -");
                        }
                        // VIP servers get a suffix, for example United States - West - VIP.
                        if (server.isVip()) {
                            nameCountry = nameCountry.concat(" - VIP");
                        }
                        server.setServerName(nameCountry);
                    }
                }
                getCallback().onSuccess(servers);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            getCallback().onFailure(e);
        }
    }

}
