/*
 * Turns a SettingsPayload into a JSONObject; each implementation decides the layout.
 */
package unnamed;

import org.json.JSONObject;

public interface SettingsJsonConverter {
    JSONObject toJson(SettingsPayload settings);
}
