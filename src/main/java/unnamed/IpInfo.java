/*
 * Holds IP geolocation data in a form Gson can map from JSON keys. Every text field starts as
 * "N/A", the flag starts empty and the coordinates start at -1, so fields missing from the JSON
 * keep those values. fromResponse copies a GeoIpResponse field by field. It also works out whether
 * the address is IPv4 or IPv6 and builds the flag image address from the country code.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Pattern;

public class IpInfo {

    public static Pattern IPV4_PATTERN = Pattern.compile(
            "(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])");


    @SerializedName(value = "ip")
    public String ip = "N/A";

    @SerializedName(value = "type")
    public String type = "N/A";

    @SerializedName(value = "continent_code")
    public String continentCode = "N/A";

    @SerializedName(value = "continent_name")
    public String continentName = "N/A";

    @SerializedName(value = "country_code")
    public String countryCode = "N/A";

    @SerializedName(value = "country_name")
    public String countryName = "N/A";

    @SerializedName(value = "region_code")
    public String regionCode = "N/A";

    @SerializedName(value = "region")
    public String region = "N/A";

    @SerializedName(value = "city")
    public String city = "N/A";

    @SerializedName(value = "flag")
    public String flag = "";

    @SerializedName(value = "organisation")
    public String organisation = "N/A";

    @SerializedName(value = "asn")
    public String asn = "N/A";

    @SerializedName(value = "latitude")
    public double latitude = -1;

    @SerializedName(value = "longitude")
    public double longitude = -1;

    public String getIp() {
        return ip;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }

    public String getType() {
        return type;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getContinentName() {
        return continentName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getRegion() {
        // TextUtils.isEmpty is true for both null and "", so a region cleared by JSON or by the
        // setter still reads back as "N/A".
        return TextUtils.isEmpty(region) ? "N/A" : region;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCity() {
        // Same fallback as getRegion: a null or empty city is shown as "N/A".
        return TextUtils.isEmpty(city) ? "N/A" : city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    public static IpInfo fromResponse(GeoIpResponse response) {
        IpInfo ipInfo = new IpInfo();
        ipInfo.setIp(response.getIp());
        ipInfo.setType(IPV4_PATTERN.matcher(response.getIp()).matches() ? "IPv4" : "IPv6");
        ipInfo.setCountryName(response.getCountryName());
        ipInfo.setCountryCode(response.getCountryCode());
        // The country code is lowercased and trimmed before it goes into the path, so " US"
        // becomes "us".
        ipInfo.setFlag("https://www.countryflags.io/" + response.getCountryCode().toLowerCase().trim() + "/flat/48.png");
        ipInfo.setRegion(response.getRegion());
        ipInfo.setRegionCode(response.getRegionCode());
        ipInfo.setCity(response.getCity());
        ipInfo.setOrganisation(response.getOrganisation());
        ipInfo.setAsn(response.getAsn());
        ipInfo.setLongitude(response.getLongitude());
        ipInfo.setLatitude(response.getLatitude());
        return ipInfo;
    }
}
