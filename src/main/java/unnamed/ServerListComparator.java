package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.Comparator;

import vpn.client.activity.ServerList1Activity;

/**
 * Orders servers so that priority countries sort after the rest. When both servers are priority
 * countries, or neither is, compare returns 0.
 */
public class ServerListComparator implements Comparator {
    ServerList1Activity activity;

    public ServerListComparator(ServerList1Activity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object ob1, Object ob2) {

        VpnServerInfo o1 = (VpnServerInfo) ob1;
        VpnServerInfo o2 = (VpnServerInfo) ob2;

        return compareCountries(o1, o2);
    }

    public int compareCountries(VpnServerInfo o1, VpnServerInfo o2) {
        // Servers with the same priority status compare as equal.
        boolean p1 = ServerList1Activity.isPriorityCountry(this.activity, o1.getCountryCode());
        boolean p2 = ServerList1Activity.isPriorityCountry(this.activity, o2.getCountryCode());
        if (p1 == p2)
            return 0;
        return p1 ? 1 : -1;
    }
}
