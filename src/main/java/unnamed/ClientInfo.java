/*
 * Holds the calling app's id, version code and name, language and a creation timestamp, and
 * renders all of these fields as JSON through Gson in toString.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.Locale;

public class ClientInfo {
    private String appId = "";
    private long versionCode = 0;
    private String versionName = "";
    /**
     * Defaults to the device locale's language, and the four-argument constructor overrides it;
     * timestamp is always set at construction and has no getter, so it appears only in toString
     * output.
     */
    private String language = Locale.getDefault().getLanguage();
    private long timestamp = System.currentTimeMillis();

    public ClientInfo() {
    }


    public ClientInfo(String appId, long versionCode, String versionName, String language) {
        this.appId = appId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.language = language;
    }

    public String getAppId() {
        return appId;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
