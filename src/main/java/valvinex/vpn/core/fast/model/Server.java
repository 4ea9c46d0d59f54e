package valvinex.vpn.core.fast.model;

import com.google.gson.annotations.SerializedName;

/**
 * One fast-core server as the server list gives it. The ping values are measured on the device
 * and drive the ranking; the name is filled in from the country when the list has none.
 */
public class Server {
    @SerializedName("ip")
    private String ip;
    @SerializedName("country")
    private String country;
    @SerializedName("area")
    private String area;
    @SerializedName("name")
    private String serverName;
    @SerializedName("vip")
    private boolean vip;
    @SerializedName("bt")
    private boolean bt;
    @SerializedName("running")
    private boolean running;
    @SerializedName("load")
    private int load;
    @SerializedName("obs_key")
    private String obsKey;
    @SerializedName("obs_algorithm")
    private int obsAlgorithm;
    @SerializedName("ping_delay")
    private int pingDelay;
    @SerializedName("random_ping")
    private int randomPing;

    public String getIp() {
        return ip;
    }

    public String getCountry() {
        return country;
    }

    public String getArea() {
        return area;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isBt() {
        return bt;
    }

    public boolean isRunning() {
        return running;
    }

    public int getLoad() {
        return load;
    }

    public String getObsKey() {
        return obsKey;
    }

    public int getObsAlgorithm() {
        return obsAlgorithm;
    }

    public int getPingDelay() {
        return pingDelay;
    }

    public void setPingDelay(int pingDelay) {
        this.pingDelay = pingDelay;
    }

    public int getRandomPing() {
        return randomPing;
    }

    public void setRandomPing(int randomPing) {
        this.randomPing = randomPing;
    }

    @Override
    public String toString() {
        return "Server{ip=" + ip + ", country=" + country + ", area=" + area + ", name=" + serverName
                + ", vip=" + vip + ", bt=" + bt + ", running=" + running + ", load=" + load
                + ", pingDelay=" + pingDelay + ", randomPing=" + randomPing + "}";
    }
}
