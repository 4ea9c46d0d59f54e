package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.Comparator;

import vpn.client.activity.ServerList1Activity;

/**
 * Orders servers by country name, ignoring case.
 */
public class CountryComparator implements Comparator<VpnServerInfo> {
    ServerList1Activity activity;

    public CountryComparator(ServerList1Activity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(VpnServerInfo o1, VpnServerInfo o2) {
        // Names that differ only in case compare equal. Both names must be non-null.
        return o1.getCountryName().compareToIgnoreCase(o2.getCountryName());
    }
}
