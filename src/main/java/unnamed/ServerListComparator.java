package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.Comparator;

import vpn.client.activity.ServerList1Activity;

/**
 * Orders servers so that priority countries sort after the rest. The ordering is not symmetric:
 * when both servers are priority countries, compare returns 1 whichever way round they are passed.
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
        // o1 is checked first, so a priority o1 returns 1 even when o2 is also a priority country.
        if (ServerList1Activity.isPriorityCountry(this.activity, o1.getCountryCode()))
            return 1;
        if (ServerList1Activity.isPriorityCountry(this.activity, o2.getCountryCode()))
            return -1;
        return 0;
    }
}
