/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings.Builder (not served), under
 * the name AppSettings calls it by. The code sets no option, so the settings it builds are the
 * builder itself.
 */
package unnamed;

public class FirebaseRemoteConfigSettingsBuilder {

    public FirebaseRemoteConfigSettingsBuilder build() {
        return this;
    }
}
