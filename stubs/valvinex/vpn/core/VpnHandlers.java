/*
 * Stand-in for the fast core's native tunnel engine (valvinex.vpn.core.VpnHandlers), a
 * device-level engine that is not rebuilt here. startVpn keeps the config and starts the app's
 * VpnService; connect takes over the tunnel descriptor and counts the bytes it passes; pingServers
 * times a TCP connect to each server, through the local stand-in server when one is set.
 */
package valvinex.vpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import localserver.LocalServer;
import unnamed.PingResult;
import unnamed.VpnConfig;

public class VpnHandlers {
    private static final VpnHandlers instance = new VpnHandlers();

    private volatile VpnConfig config;
    private final AtomicLong sent = new AtomicLong();
    private final AtomicLong received = new AtomicLong();

    public static VpnHandlers getInstance() {
        return instance;
    }

    /** Keeps the config for the service's starter and starts the service. */
    public void startVpn(Context context, VpnConfig config, Class<?> serviceClass) {
        if (config.mtu == 0) config.mtu = 1500;
        config.session = config.name;
        config.disallowedApps = config.excludedApps;
        config.protocol = config.tcpPorts != null ? "tcp" : "udp";
        int[] ports = config.tcpPorts != null ? config.tcpPorts : config.udpPorts;
        config.port = ports != null && ports.length > 0 ? ports[0] : 0;
        config.username = String.valueOf(config.userId);
        config.token = String.valueOf(config.deviceId);
        config.password = config.obsKey;
        this.config = config;
        context.startService(new Intent(context, serviceClass));
    }

    public VpnConfig getVpnConfig() {
        return config;
    }

    /** Takes over the tunnel descriptor; every packet read from it counts as sent. */
    public void connect(int fd, String serverIp, String username, int port, String password,
                        String certificate, String cipher, String protocol, String token) {
        sent.set(0);
        received.set(0);
        Thread pump = new Thread(() -> {
            byte[] packet = new byte[32767];
            try (InputStream in = new FileInputStream(ParcelFileDescriptor.adoptFd(fd).getFileDescriptor())) {
                for (int n; (n = in.read(packet)) >= 0; ) {
                    sent.addAndGet(n);
                }
            } catch (IOException e) {
                // The tunnel was closed.
            }
        }, "tunnel-" + serverIp);
        pump.setDaemon(true);
        pump.start();
    }

    /** Bytes sent and received through the tunnel since connect. */
    public long[] getStat() {
        return new long[]{sent.get(), received.get()};
    }

    /** Fills each result's delay in ms, or -1 when no port answers within the tries. */
    public void pingServers(List<PingResult> results, int[] ports, int tries) {
        for (PingResult result : results) {
            result.pingDelay = -1;
            if (ports == null) continue;
            for (int i = 0; i < tries && result.pingDelay < 0; i++) {
                for (int port : ports) {
                    long delay = connectTime(result.host, port);
                    if (delay >= 0) {
                        result.pingDelay = (int) Math.max(1, delay);
                        break;
                    }
                }
            }
        }
    }

    private static long connectTime(String host, int port) {
        try {
            URI target = URI.create(LocalServer.rewrite("http://" + host + ":" + port + "/"));
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(target.getHost(), target.getPort() < 0 ? port : target.getPort()), 2000);
            }
            return System.currentTimeMillis() - start;
        } catch (Exception e) {
            return -1;
        }
    }
}
