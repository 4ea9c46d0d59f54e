package unnamed;

import android.content.SharedPreferences;

/**
 * Subscribes AppConfigManager's identifiers again whenever the stored set of them changes.
 */
class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final AppConfigManager owner;

    PrefChangeListener(AppConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Other keys in the same preferences are ignored; each change subscribes the whole current
        // set again, and errors are only printed.
        if (AppConfigManager.KEY_IDENTIFIERS.equals(key)) {
            owner.observeItems(owner.getIdentifiers(), owner.logger)
                    .subscribe(identifier -> { }, Throwable::printStackTrace);
        }
    }
}
