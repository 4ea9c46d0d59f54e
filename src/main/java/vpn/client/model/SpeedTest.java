/*
 * Holds one speed-test record: network type, date, ping, download and upload as strings, plus
 * optional connection details such as IPs, provider, Wi-Fi name, BSSID, signal strength and
 * encryption. It implements Parcelable so it can be passed between Android components. Every
 * setter returns this, so calls can be chained. writeToParcel and the Parcel constructor handle
 * the same thirteen values in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package vpn.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeedTest implements Parcelable
{
    /**
     * Android's Parcel machinery uses CREATOR to rebuild a record; newArray returns an array of
     * size nulls.
     */
    public static final Creator<SpeedTest> CREATOR = new Creator<SpeedTest>()
    {
        @Override
        public SpeedTest createFromParcel(Parcel source) { return new SpeedTest(source); }

        @Override
        public SpeedTest[] newArray(int size) {return new SpeedTest[size];}
    };

    /**
     * Stays 0 for records built by the constructors that take no id, until setId is called.
     */
    private long id = 0;
    private String networkType = "";
    private String date = "";
    private String ping = "";
    private String download = "";
    private String upload = "";

    /**
     * These stay empty strings, and signalStrength stays 0, unless the twelve-argument constructor
     * or the setters fill them.
     */
    private String externalIp = "";
    private String provider = "";
    private String wifiName = "";
    private String bssid = "";
    private String internalIp = "";
    private int signalStrength;
    private String encryption = "";

    /**
     * Sets only the six core fields; the connection details keep their defaults.
     */
    public SpeedTest(long id, String networkType, String date, String ping, String download, String upload)
    {
        this.id = id;
        this.networkType = networkType;
        this.date = date;
        this.ping = ping;
        this.download = download;
        this.upload = upload;
    }

    /**
     * Must read in exactly the order writeToParcel writes, or every later value shifts into the
     * wrong field. A null string that was written comes back as null, so these fields can be null
     * after a round trip despite their empty-string defaults.
     */
    protected SpeedTest(Parcel in)
    {
        this.id = in.readLong();
        this.networkType = in.readString();
        this.date = in.readString();
        this.ping = in.readString();
        this.download = in.readString();
        this.upload = in.readString();

        this.externalIp = in.readString();
        this.provider = in.readString();
        this.wifiName = in.readString();
        this.bssid = in.readString();
        this.internalIp = in.readString();
        this.signalStrength = in.readInt();
        this.encryption = in.readString();
    }

    /**
     * Leaves id at 0, so the record has no id until setId is called.
     */
    public SpeedTest(String networkType, String date, String ping, String download, String upload)
    {
        this.networkType = networkType;
        this.date = date;
        this.ping = ping;
        this.download = download;
        this.upload = upload;
    }

    /**
     * The id also stays 0 here; only the other twelve fields come from the arguments.
     */
    public SpeedTest(String networkType, String date, String ping, String download, String upload, String externalIp
            , String provider, String wifiName, String bssid, String internalIp, int signalStrength, String encryption)
    {
        this.networkType = networkType;
        this.date = date;
        this.ping = ping;
        this.download = download;
        this.upload = upload;

        this.externalIp = externalIp;
        this.provider = provider;
        this.wifiName = wifiName;
        this.bssid = bssid;
        this.internalIp = internalIp;
        this.signalStrength = signalStrength;
        this.encryption = encryption;
    }

    public long getId()
    {
        return id;
    }

    /**
     * Returns this for chaining, for example new SpeedTest(...).setId(5).setPing("12").
     */
    public SpeedTest setId(long id)
    {
        this.id = id;
        return this;
    }

    public String getNetworkType()
    {
        return networkType;
    }

    public SpeedTest setNetworkType(String networkType)
    {
        this.networkType = networkType;
        return this;
    }

    public String getDate()
    {
        return date;
    }

    public SpeedTest setDate(String date)
    {
        this.date = date;
        return this;
    }

    public String getPing()
    {
        return ping;
    }

    public SpeedTest setPing(String ping)
    {
        this.ping = ping;
        return this;
    }

    public String getDownload()
    {
        return download;
    }

    public SpeedTest setDownload(String download)
    {
        this.download = download;
        return this;
    }

    public String getUpload()
    {
        return upload;
    }

    public SpeedTest setUpload(String upload)
    {
        this.upload = upload;
        return this;
    }

    public String getExternalIp()
    {
        return externalIp;
    }

    public SpeedTest setExternalIp(String externalIp)
    {
        this.externalIp = externalIp;
        return this;
    }

    public String getProvider()
    {
        return provider;
    }

    public SpeedTest setProvider(String provider)
    {
        this.provider = provider;
        return this;
    }

    public String getWifiName()
    {
        return wifiName;
    }

    public SpeedTest setWifiName(String wifiName)
    {
        this.wifiName = wifiName;
        return this;
    }

    public String getBssid()
    {
        return bssid;
    }

    public SpeedTest setBssid(String bssid)
    {
        this.bssid = bssid;
        return this;
    }

    public String getInternalIp()
    {
        return internalIp;
    }

    public SpeedTest setInternalIp(String internalIp)
    {
        this.internalIp = internalIp;
        return this;
    }

    public int getSignalStrength()
    {
        return signalStrength;
    }

    public SpeedTest setSignalStrength(int signalStrength)
    {
        this.signalStrength = signalStrength;
        return this;
    }

    public String getEncryption()
    {
        return encryption;
    }

    public SpeedTest setEncryption(String encryption)
    {
        this.encryption = encryption;
        return this;
    }

    /**
     * Writes id first and the remaining fields in the constructor's read order; adding a field
     * means changing both places at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.id);
        dest.writeString(this.networkType);
        dest.writeString(this.date);
        dest.writeString(this.ping);
        dest.writeString(this.download);
        dest.writeString(this.upload);

        dest.writeString(this.externalIp);
        dest.writeString(this.provider);
        dest.writeString(this.wifiName);
        dest.writeString(this.bssid);
        dest.writeString(this.internalIp);
        // The int is written between strings, so the reader must call readInt at this exact
        // position.
        dest.writeInt(this.signalStrength);
        dest.writeString(this.encryption);
    }

    /**
     * 0 declares that the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }
}
