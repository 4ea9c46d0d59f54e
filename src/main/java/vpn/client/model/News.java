package vpn.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * One video of the Home tab's video list, as the app settings list them in JSON.
 */
public class News {
    /**
     * Gson fills these fields; a key absent from the JSON leaves its field, and its getter, null.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
