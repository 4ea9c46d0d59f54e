/*
 * Supplies a SettingsPayload, either the current one or one loaded under a given
 * SettingsCacheBehavior.
 */
package unnamed;

import io.fabric.sdk.android.services.settings.SettingsCacheBehavior;

public interface SettingsProvider {
    SettingsPayload getSettings();
    SettingsPayload loadSettings(SettingsCacheBehavior cacheBehavior);
}
