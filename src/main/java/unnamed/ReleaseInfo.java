/*
 * Gson-mapped release record: app id, language, version name, an int version, change notes as HTML
 * and an update URL. Strings default to empty and version to -1 when the JSON lacks them. toString
 * serialises the object back to JSON with a fresh Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ReleaseInfo {
    @SerializedName("appId")
    private String appId = "";
    @SerializedName("language")
    private String language = "";
    @SerializedName("versionName")
    private String versionName = "";
    @SerializedName("recentChangesHtml")
    private String recentChangesHtml = "";
    @SerializedName("updateUrl")
    private String updateUrl = "";

    @SerializedName("version")
    private int version = -1;

    public String getAppId() {
        return appId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
