package valvinex.vpn.core.fast.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.ServerCreator;

/**
 * One fast-core server as the server list gives it. The ping values are measured on the device
 * and drive the ranking; the name is filled in from the country when the list has none.
 */
public class Server implements Parcelable {
    /**
     * Builds a Server from a Parcel for Parcelable consumers.
     */
    public static final Parcelable.Creator CREATOR = new ServerCreator();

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
    /**
     * pingDelay and randomPing are set on the device through their setters as well as read from
     * JSON.
     */
    @SerializedName("ping_delay")
    private int pingDelay;
    @SerializedName("random_ping")
    private int randomPing;

    /**
     * The no-argument constructor lets Gson create the object; fields it does not find stay null,
     * 0 or false.
     */
    public Server() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public Server(Parcel in) {
        ip = in.readString();
        country = in.readString();
        area = in.readString();
        serverName = in.readString();
        vip = in.readInt() != 0;
        bt = in.readInt() != 0;
        running = in.readInt() != 0;
        load = in.readInt();
        obsKey = in.readString();
        obsAlgorithm = in.readInt();
        pingDelay = in.readInt();
        randomPing = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(ip);
        out.writeString(country);
        out.writeString(area);
        out.writeString(serverName);
        // Booleans go as ints, 1 for true and 0 for false; the reader treats any nonzero value as
        // true.
        out.writeInt(vip ? 1 : 0);
        out.writeInt(bt ? 1 : 0);
        out.writeInt(running ? 1 : 0);
        out.writeInt(load);
        out.writeString(obsKey);
        out.writeInt(obsAlgorithm);
        out.writeInt(pingDelay);
        out.writeInt(randomPing);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
        // obsKey and obsAlgorithm are left out of this text.
        return "Server{ip=" + ip + ", country=" + country + ", area=" + area + ", name=" + serverName
                + ", vip=" + vip + ", bt=" + bt + ", running=" + running + ", load=" + load
                + ", pingDelay=" + pingDelay + ", randomPing=" + randomPing + "}";
    }
}
