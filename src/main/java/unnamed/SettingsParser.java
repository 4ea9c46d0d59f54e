package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds SettingsPayload from JSON; malformed input surfaces as a JSONException to the caller.
 */
public interface SettingsParser {
    SettingsPayload parse(ParseInfo info, JSONObject json) throws JSONException;
}
