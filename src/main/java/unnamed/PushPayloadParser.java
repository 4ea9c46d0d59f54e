package unnamed;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The decrypted config of a push payload: what it is (type, name, body) and whom it is for.
 */
public final class PushPayloadParser {
    private final String type;
    private final String name;
    private final String body;
    private final List<String> targetCountries;
    private final List<String> restrictedCountries;
    private final List<String> restrictedPackages;

    /**
     * Missing keys give empty strings and empty lists, never null; the payload argument is not
     * read.
     */
    public PushPayloadParser(MessagePayload payload, JSONObject object) {
        this.type = object.optString("type");
        this.name = object.optString("name");
        this.body = object.optString("body");
        this.targetCountries = list(object.optJSONArray("target_countries"));
        this.restrictedCountries = list(object.optJSONArray("restricted_countries"));
        this.restrictedPackages = list(object.optJSONArray("restricted_packages"));
    }

    /**
     * A null or absent array yields an empty list; entries are read with optString, so a bad entry
     * does not throw.
     */
    private static List<String> list(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    /**
     * The lists are returned as they are, so callers share them with this object.
     */
    public List<String> getTargetCountries() {
        return targetCountries;
    }

    public List<String> getRestrictedCountries() {
        return restrictedCountries;
    }

    public List<String> getRestrictedPackages() {
        return restrictedPackages;
    }
}
