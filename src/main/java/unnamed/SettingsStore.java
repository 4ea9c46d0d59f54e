package unnamed;

import java.util.Arrays;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class SettingsStore {
    private static final String[] strings;

    private static SettingsStore instance;

    private SharedPreferences prefs;
    private SharedPreferences statePrefs;
    private final String firstKey;
    private final String secondKey;
    private Context context;

    // Decodes the string table.
    static {
        String[] decoded = new String[8];
        String encoded = "";
        int position = -1;
        char chunkLength = '\u0003';
        int index = 0;
        int end = 126;
        // The table's text is not in the sources: then every entry reads as "".
        if (encoded.isEmpty()) {
            Arrays.fill(decoded, "");
            strings = decoded;
        } else
        outer: while (true) {
            int start = position + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int cursor = 0;
                int decoding;
                if (length <= 1) {
                    decoding = 1;
                } else {
                    decoding = 0;
                }
                while (true) {
                    if (decoding != 0) {
                        int keyIndex = cursor;
                        while (true) {
                            char current = chars[cursor];
                            int mod = keyIndex % 7;
                            chars[cursor] = (char) (current ^ (mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 41 : 113 : 90 : 64 : 8 : 80 : 33));
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            cursor = length;
                        }
                        cursor = keyIndex;
                        decoding = 0;
                        continue;
                    }
                    if (length <= cursor) {
                        String value = new String(chars).intern();
                        int next;
                        if (pass != 0) {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            position = start + chunkLength;
                            if (position < end) {
                                chunkLength = encoded.charAt(position);
                                index = nextIndex;
                                continue outer;
                            }
                            index = nextIndex;
                            encoded = "";
                            next = -1;
                            chunkLength = '\u0006';
                            end = 9;
                        } else {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            next = start + chunkLength;
                            if (next >= end) {
                                strings = decoded;
                                break outer;
                            }
                            chunkLength = encoded.charAt(next);
                            index = nextIndex;
                        }
                        start = next + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        pass = 0;
                        break;
                    }
                    decoding = 1;
                }
            }
        }
    }

    private SettingsStore(Context context) {
        firstKey = strings[1];
        secondKey = strings[2];
        this.context = context;
        this.prefs = context.getSharedPreferences(strings[5], Context.MODE_PRIVATE);
        this.statePrefs = context.getSharedPreferences(strings[4], Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        synchronized (SettingsStore.class) {
            instance = (instance != null) ? instance : new SettingsStore(context);
        }

        return instance;
    }

    public String getStoredString() {
        return prefs.getString(strings[0], "");
    }

    public boolean isNotificationEnabled() {
        return prefs.getBoolean(strings[7], true);
    }

    public boolean isFlagSet() {
        return prefs.getBoolean(strings[3], false);
    }

    public Set<String> getSavedSet() {
        return statePrefs.getStringSet(strings[6], new HashSet<String>());
    }
}
