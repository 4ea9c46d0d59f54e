package vpn.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user's review shown on the Home tab's rating card, as the saved review list holds it in JSON.
 */
public class UserReview {
    /**
     * Gson fills these from the JSON keys. Any key missing from the saved list leaves its getter
     * returning null.
     */
    @SerializedName("user_name")
    private String userName;
    @SerializedName("comment_user")
    private String commentUser;
    @SerializedName("user_avatar")
    private String userAvatar;

    public String getUserName() {
        return userName;
    }

    public String getCommentUser() {
        return commentUser;
    }

    public String getUserAvatar() {
        return userAvatar;
    }
}
