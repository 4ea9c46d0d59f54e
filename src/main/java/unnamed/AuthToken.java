package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A device registration: the auth id and token the backend gives, plus the user and device ids a
 * connection is signed with. toString gives the JSON that AppPrefs parses back.
 */
public class AuthToken {
    private long authId;
    private long authToken;
    /**
     * userId and deviceId are objects and may be null, unlike authId and authToken, which default
     * to 0.
     */
    private Long userId;
    private Long deviceId;

    public long getAuthId() {
        return authId;
    }

    public void setAuthId(long authId) {
        this.authId = authId;
    }

    public long getAuthToken() {
        return authToken;
    }

    public void setAuthToken(long authToken) {
        this.authToken = authToken;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        try {
            // Only auth_id and auth_token are written; userId and deviceId are lost in this JSON.
            return new JSONObject().put("auth_id", authId).put("auth_token", authToken).toString();
        } catch (JSONException e) {
            // Both names are literals, so put does not throw here; the empty object is only a
            // fallback.
            return "{}";
        }
    }
}
