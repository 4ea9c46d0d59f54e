package unnamed;

import io.fabric.sdk.android.services.settings.SettingsCacheBehavior;

/**
 * getSettings takes no options; loadSettings lets the caller choose cache behavior.
 */
public interface SettingsProvider {
    AppSettings getSettings();
    AppSettings loadSettings(SettingsCacheBehavior cacheBehavior);
}
