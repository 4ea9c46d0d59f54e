/*
 * Gathers what AppConfigManager's constructor reads directly from its package-private fields: a
 * context, a user id, an optional FirebaseApp, and a default ordered set of identifiers filled at
 * construction. The defaults combine the package name, version code, installer package and default
 * locale, with installer-derived values passed through sanitize first. extraIdentifiers starts
 * empty and is merged later by the manager.
 */
package unnamed;

import java.util.Arrays;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class ConfigBuilder {
    Context context;
    String userId = "";

    FeedbackCallback listener;
    Set<String> identifiers = new LinkedHashSet<>();
    Set<String> extraIdentifiers = new LinkedHashSet<>();
    FirebaseApp firebaseApp;

    private static final String[] STRINGS;

    /**
     * The context must be non-null, since populateIdentifiers uses it at once.
     */
    public ConfigBuilder(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        populateIdentifiers();
    }

    // Removes every non-blank piece lying between matches of the pattern from the string.
    private String sanitize(String raw) {
        // With a non-zero flag, the empty-input check is skipped and the input string itself
        // serves as the pattern.
        int flag = AppUtils.sFlag;
        String pattern = raw;
        if (flag == 0) {
            if (TextUtils.isEmpty(raw)) return "";
            pattern = STRINGS[0];
        }
        try {
            // An invalid pattern throws here and the whole result becomes empty. If the pattern
            // were a literal dot, "a.b" would split into "a" and "b", both would be removed, and
            // "." would remain.
            String[] parts = Pattern.compile(pattern).split(raw);
            if (flag == 0) {
                for (String part : parts) {
                    if (part == null) continue;
                    String trimmed = part.trim();
                    if (!trimmed.isEmpty()) raw = raw.replace(trimmed, "");
                }
            }
        } catch (Exception e) {
            return "";
        }
        return raw;
    }

    private void populateIdentifiers() {
        String packageName = context.getPackageName();
        String installerPackage = AppUtils.getInstallerPackage(context);
        String lang = Locale.getDefault().getLanguage();
        String reg = Locale.getDefault().getCountry();
        // LinkedHashSet keeps insertion order and drops repeats, so equal values here, such as an
        // empty language and region, are stored once.
        identifiers.add(STRINGS[1]);
        identifiers.add(packageName);
        identifiers.add(packageName + AppUtils.getVersionCode(context));
        identifiers.add(sanitize(installerPackage));
        identifiers.add(sanitize(packageName + installerPackage));
        identifiers.add(lang);
        identifiers.add(reg);
        identifiers.add(lang + reg);
    }


    public ConfigBuilder setFirebaseApp(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
        return this;
    }

    static {
        String[] decoded = new String[2];
        int chunkLength = 23;
        int position = -1;
        int count = 0;
        // The table's text is not in the sources: then every entry reads as "".
        if ("".isEmpty()) {
            Arrays.fill(decoded, "");
        } else
        while (true) {
            int start = position + 1;
            char[] chars = "".substring(start, start + chunkLength).toCharArray();
            int index = 0;
            // each character is XOR-ed with a key that repeats every 7 positions
            do {
                int keyIndex = index % 7;
                chars[index] = (char) (chars[index] ^ (keyIndex != 0
                        ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 124 : 50 : 71 : 95 : 107 : 66
                        : 126));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position = start + chunkLength;
            if (position >= 27) {
                break;
            }
            chunkLength = "".charAt(position);
        }
        STRINGS = decoded;
    }

}
