package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds AppSettings from JSON; malformed input surfaces as a JSONException to the caller.
 */
public interface SettingsParser {
    AppSettings parse(ParseInfo info, JSONObject json) throws JSONException;
}
