/*
 * Gson model of tunnel settings: MTU, DNS servers, UDP and TCP port lists, hosts and a settings
 * string, read through getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TunnelConfig {

  @SerializedName("tun_mtu")
  private int tunMtu;

  @SerializedName("dns_server")
  private List<String> dnsServers;

  @SerializedName("udp")
  private List<Integer> udpPorts;

  @SerializedName("tcp")
  private List<Integer> tcpPorts;

  @SerializedName("hosts")
  private List<String> hosts;

  @SerializedName("settings")
  private String settings;

  public int getTunMtu() {
    return tunMtu;
  }

  public List<String> getDnsServers() {
    return dnsServers;
  }

  public List<Integer> getUdpPorts() {
    return udpPorts;
  }

  public List<Integer> getTcpPorts() {
    return tcpPorts;
  }

  public List<String> getHosts() {
    return hosts;
  }

  public String getSettings() {
    return settings;
  }

  /**
   * Prints only the DNS servers, TCP ports, MTU and UDP ports. Hosts and settings are left out,
   * and the label reads ConfigBean.
   */
  @Override
  public String toString() {
    return  "ConfigBean{" +
        "dns_server=" + dnsServers +
        ", tcp=" + tcpPorts +
        ", tun_mtu=" + tunMtu +
        ", udp=" + udpPorts +
        '}';
  }
}
