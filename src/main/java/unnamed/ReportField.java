/*
 * One titled value of a report, serialized by Gson under the keys short, title and value; short
 * starts true and nothing here changes it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ReportField {
    @SerializedName("short")
    private boolean aShort = true;
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;

    public ReportField(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
