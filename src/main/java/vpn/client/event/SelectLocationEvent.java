/*
 * Serializable event describing a chosen location: the picked country name, the current country,
 * an auto-connect flag and one of two server descriptions. Each of the two constructors fills one
 * server field and leaves the other null until its setter is called.
 */
package vpn.client.event;

import valvinex.vpn.core.fast.model.Server;
import valvinex.vpn.core.model.VpnServerInfo;

import java.io.Serializable;

public class SelectLocationEvent  implements Serializable {
    private String countryName;
    private final String currentCountry;
    private boolean autoConnect;
    private VpnServerInfo vpnServerInfo;
    private Server server;

    public VpnServerInfo getVpnServerInfo() {
        return vpnServerInfo;
    }

    public void setVpnServerInfo(VpnServerInfo vpnServerInfo) {
        this.vpnServerInfo = vpnServerInfo;
    }

    public Server getServer() {
        return server;
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public String getCountryName() {
        return countryName;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    /**
     * Compares the picked name with the current one. countryName must be non-null, and a null
     * currentCountry gives false; for example "Japan" against "Japan" returns true.
     */
    public boolean isCountrySelected() {
        return countryName.equals(currentCountry);
    }

    public SelectLocationEvent(VpnServerInfo vpnServerInfo, String countryName, String currentCountry, boolean autoConnect) {
        this.vpnServerInfo = vpnServerInfo;
        this.countryName = countryName;
        this.autoConnect = autoConnect;
        this.currentCountry = currentCountry;
    }

    public SelectLocationEvent(Server server, String countryName, String currentCountry, boolean autoConnect) {
        this.server = server;
        this.countryName = countryName;
        this.autoConnect = autoConnect;
        this.currentCountry = currentCountry;
    }
}
