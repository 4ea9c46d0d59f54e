package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The IP-info API's answer about one address.
 */
public class GeoIpResponse {

    /**
     * Gson maps JSON keys by these names. Fields can be renamed freely, but the strings must match
     * the API's keys.
     */
    @SerializedName("ip")
    private String ip;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("region")
    private String region;
    @SerializedName("region_code")
    private String regionCode;
    @SerializedName("city")
    private String city;
    @SerializedName("organisation")
    private String organisation;
    @SerializedName("asn")
    private String asn;
    /**
     * A missing longitude or latitude reads 0.0, like a real zero coordinate. Missing strings read
     * null.
     */
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;

    public String getIp() {
        return ip;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getCity() {
        return city;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getAsn() {
        return asn;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
