/*
 * Gson model for a payment response holding a tunnel config under "config" and a server list under
 * "server", exposed through read-only getters and a readable toString.
 */
package unnamed;

import valvinex.vpn.core.fast.model.Server;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentResponse {

  @SerializedName("config")
  private TunnelConfig config ;

  @SerializedName("server")
  private List<Server> servers ;

  public TunnelConfig getConfig() {
    return config;
  }

  public List<Server> getServers() {
    return servers;
  }

  @Override public String toString() {
    return
        "PaymentResponse{" +
            "config=" + config +
            ", server=" + servers +
            '}';
  }
}
