package com.dalvetix.database;

import android.location.Location;

import java.util.ArrayList;
import java.util.Date;

/**
 * One test of the history. The setters take the loosely typed values of a result map or of the
 * server's JSON and keep them in their field's type; a value of another type is stored as null.
 */
public class SpeedTest {

    /**
     * Set by SpeedTestDAO from the row id on insert and on every read.
     */
    int id;
    String ssid;
    String bssid;
    Double ping;
    Double download;
    Double upload;
    ArrayList<Float> downloadHistogram;
    ArrayList<Float> uploadHistogram;
    Long downloadedData;
    Long uploadedData;
    String ip;
    String ipType;
    String internalIp;
    String connectionType;
    String connectionSub;
    Integer signalStrength;
    String encryptionType;
    String carrier;
    Double latitude;
    Double longitude;
    String comment;
    String device;
    String os;
    String osVersion;
    String version;
    Long testDateInMillis;
    String testType;
    String provider;
    Integer userId;
    Integer databaseId;
    boolean localTest;
    String symbol;

    /**
     * Any non-null value is kept as its toString(), so a number becomes text; null stays null.
     */
    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Only Number values are taken; a numeric string such as "12.5" is stored as null, not 12.5.
     */
    private static Double decimal(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    /**
     * Fractions are dropped: 1234.9 is stored as 1234.
     */
    private static Long whole(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    /**
     * A Double loses its fraction and a Long beyond the int range is narrowed by intValue.
     */
    private static Integer integer(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    /**
     * Unlike the single-value setters, a null or non-Number element throws here instead of
     * becoming null.
     */
    private static ArrayList<Float> samples(Object value) {
        if (!(value instanceof Iterable)) {
            return null;
        }
        ArrayList<Float> samples = new ArrayList<>();
        for (Object sample : (Iterable<?>) value) {
            samples.add(((Number) sample).floatValue());
        }
        return samples;
    }

    public void setSSID(Object ssid) {
        this.ssid = text(ssid);
    }

    public void setBSSID(Object bssid) {
        this.bssid = text(bssid);
    }

    /**
     * A missing value reads as 0, so an unmeasured ping looks the same as 0 to callers of the
     * getter.
     */
    public double getPing() {
        return ping == null ? 0 : ping;
    }

    public void setPing(Object ping) {
        this.ping = decimal(ping);
    }

    public double getDownload() {
        return download == null ? 0 : download;
    }

    public void setDownload(Object download) {
        this.download = decimal(download);
    }

    public double getUpload() {
        return upload == null ? 0 : upload;
    }

    public void setUpload(Object upload) {
        this.upload = decimal(upload);
    }

    public void setDownloadHistogram(Object downloadHistogram) {
        this.downloadHistogram = samples(downloadHistogram);
    }

    public void setUploadHistogram(Object uploadHistogram) {
        this.uploadHistogram = samples(uploadHistogram);
    }

    public void setDownloadedData(Object downloadedData) {
        this.downloadedData = whole(downloadedData);
    }

    public void setUploadedData(Object uploadedData) {
        this.uploadedData = whole(uploadedData);
    }

    public void setIp(Object ip) {
        this.ip = text(ip);
    }

    public void setIpType(Object ipType) {
        this.ipType = text(ipType);
    }

    public void setInternalIp(Object internalIp) {
        this.internalIp = text(internalIp);
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(Object connectionType) {
        this.connectionType = text(connectionType);
    }

    public void setConnectionSub(Object connectionSub) {
        this.connectionSub = text(connectionSub);
    }

    public void setSignalStrength(Object signalStrength) {
        this.signalStrength = integer(signalStrength);
    }

    public void setEncryptionType(Object encryptionType) {
        this.encryptionType = text(encryptionType);
    }

    public void setCarrier(Object carrier) {
        this.carrier = text(carrier);
    }

    /**
     * Takes latitude and longitude from a Location; returns false for anything else.
     */
    public boolean setLocation(Object location) {
        // Other values leave latitude and longitude as they were, unlike setLatitude and
        // setLongitude, which store null.
        if (!(location instanceof Location)) {
            return false;
        }
        latitude = ((Location) location).getLatitude();
        longitude = ((Location) location).getLongitude();
        return true;
    }

    public void setLatitude(Object latitude) {
        this.latitude = decimal(latitude);
    }

    public void setLongitude(Object longitude) {
        this.longitude = decimal(longitude);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = text(comment);
    }

    public void setDevice(Object device) {
        this.device = text(device);
    }

    public void setOs(Object os) {
        this.os = text(os);
    }

    public void setOsVersion(Object osVersion) {
        this.osVersion = text(osVersion);
    }

    public void setVersion(Object version) {
        this.version = text(version);
    }

    public Long getTestDateInMillis() {
        return testDateInMillis;
    }

    public void setTestDateInMillis(Object testDateInMillis) {
        this.testDateInMillis = whole(testDateInMillis);
    }

    /**
     * Shares testDateInMillis with setTestDateInMillis; the setter called last wins, and a
     * non-Date clears the field.
     */
    public void setTestDate(Object testDate) {
        this.testDateInMillis = testDate instanceof Date ? ((Date) testDate).getTime() : null;
    }

    public void setTestType(Object testType) {
        this.testType = text(testType);
    }

    public void setProvider(Object provider) {
        this.provider = text(provider);
    }

    public void setUserId(Object userId) {
        this.userId = integer(userId);
    }

    public Integer getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(Object databaseId) {
        this.databaseId = integer(databaseId);
    }

    public void setLocalTest(boolean localTest) {
        this.localTest = localTest;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
