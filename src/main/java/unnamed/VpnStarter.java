/*
 * Worker thread that builds and establishes the VPN interface for a SimpleService and hands its
 * file descriptor to VpnHandlers.connect. Once configuration ends, whether it succeeded or not, it
 * posts back to the service's handler. There it clears the service's starter reference and calls
 * onStarterFinished on that handler's thread.
 */
package unnamed;

import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.SimpleService;

public class VpnStarter extends Thread {
  final SimpleService service;

  private VpnStarter(SimpleService vpnService) {
    this.service = vpnService;
  }

  public VpnStarter(SimpleService vpnService, StarterAccessTag tag) {
    this(vpnService);
  }

  public void run() {
    this.configureVpn();
    SimpleService.getHandler(this.service).post(() -> {
      VpnStarter.this.clearAndStop();
    });
  }

  private void clearAndStop() {
    SimpleService.setStarter(this.service, null);
    this.service.onStarterFinished();
  }

  private void configureVpn() {
    // prepare returns null only when VPN permission is already granted; otherwise nothing is
    // configured.
    if (VpnService.prepare(this.service) == null) {
      VpnConfig vpnConfig = VpnHandlers.getInstance().getVpnConfig();
      if (vpnConfig != null) {
        VpnService.Builder builder = this.service.new Builder();
        //设置
        builder.setConfigureIntent(vpnConfig.configureIntent);
        builder.setMtu(vpnConfig.mtu);
        builder.setSession(vpnConfig.session);
        // The interface gets a fixed IPv4 address with prefix length 24, and the default route
        // sends all IPv4 traffic into it.
        builder.addAddress("172.16.0.1", 24);
        builder.addRoute("0.0.0.0", 0);
        //添加
        if (vpnConfig.dnsServers != null) {
          for (String dnsServer : vpnConfig.dnsServers) {
            builder.addDnsServer(dnsServer);
          }

        }

        //禁用
        if (vpnConfig.disallowedApps != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          for (String s : vpnConfig.disallowedApps) {
            // A package that cannot be excluded, such as one that is not installed, is skipped on
            // its own without stopping the others.
            try {
              builder.addDisallowedApplication(s);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        try {
          ParcelFileDescriptor parcelFileDescriptor = builder.establish();

          // detachFd passes ownership of the raw descriptor to connect, so the close that follows
          // does not close the tunnel. A null from establish lands in the catch.
          VpnHandlers.getInstance().connect(parcelFileDescriptor.detachFd(), vpnConfig.serverIp, vpnConfig.username, vpnConfig.port, vpnConfig.password, vpnConfig.certificate, vpnConfig.cipher, vpnConfig.protocol, vpnConfig.token);

          parcelFileDescriptor.close();
        } catch (Exception vpnException) {
          vpnException.printStackTrace();
        }

      }
    }
  }
}
