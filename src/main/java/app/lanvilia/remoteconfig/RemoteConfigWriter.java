/*
 * Persists a JSON config into Android SharedPreferences, with one private preferences file per
 * top-level key. saveConfig walks those keys, and saveSection wipes the matching file and hands
 * that section's object to writeObject. writeObject flattens nested objects by prefixing child
 * keys with their parent key, and passes each value to writeValue to be stored by its Java type.
 * Exceptions are caught and printed at each level, so one bad key or section does not stop the
 * rest from being written.
 */
package app.lanvilia.remoteconfig;

import java.util.Arrays;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class RemoteConfigWriter {

    /**
     * Entry 2 prefixes every section's preferences file name; entries 1 and 0 are the log tag and
     * message used when the config is null.
     */
    private static final String[] strings;
    private Context context;

    // Decodes the class's string table.
    static {
        String[] decoded = new String[3];
        char size = '\u0011';
        int position = -1;
        int count = 0;
        // The table's text is not in the sources: then every entry reads as "".
        if ("".isEmpty()) {
            Arrays.fill(decoded, "");
            strings = decoded;
        } else
        outer:
        while (true) {
            int start = position + 1;
            char[] chars = ""
                    .substring(start, start + size).toCharArray();
            int length = chars.length;
            int index = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int next = index;
                    while (true) {
                        char value = chars[index];
                        int step = next % 7;
                        // Each char is XORed with one of seven keys picked by its position modulo
                        // 7, and the result is interned and stored in the next slot of the table.
                        chars[index] = (char) (value ^ (step != 0
                                ? step != 1 ? step != 2 ? step != 3 ? step != 4 ? step != 5 ? 112 : 8 : 121 : 120 : 76 : 101 : 48));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = next;
                    pending = 0;
                    continue;
                }
                if (length <= index) {
                    String text = new String(chars).intern();
                    int nextCount = count + 1;
                    decoded[count] = text;
                    position = start + size;
                    // Reading goes on while the next length char lies before offset 57, so the
                    // slots fill in record order.
                    if (position < 57) {
                        size = ""
                                .charAt(position);
                        count = nextCount;
                        break;
                    }
                    strings = decoded;
                    break outer;
                }
                pending = 1;
            }
        }
    }

    RemoteConfigWriter(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty set for a null array; non-string elements are skipped and repeats collapse,
     * so ["a", 1, "a"] becomes {"a"}.
     */
    private Set<String> toStringSet(JSONArray array) {
        if (array == null) return Collections.emptySet();

        Set<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++)
            try {
                Object value = array.get(i);
                if (value instanceof String) set.add((String) value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return set;
    }

    private void saveSection(JSONObject config, String section) {
        JSONObject object = config.optJSONObject(section);

        SharedPreferences preferences = context.getSharedPreferences(strings[2] + section, Context.MODE_PRIVATE);
        // Clearing and applying first means keys that are absent from the new section do not
        // linger from an earlier save of the same file.
        SharedPreferences.Editor editor = preferences.edit().clear();
        editor.apply();

        try {
            writeObject(object, null, editor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The apply in finally stores whatever puts succeeded, even if the walk stopped
            // partway.
            editor.apply();
        }
    }

    private void writeObject(JSONObject json, String prefix, SharedPreferences.Editor editor) {
        for (Iterator<String> i = json.keys(); i.hasNext(); ) {
            String name = null;
            try {
                name = i.next();

                Object value = json.get(name);

                // Parent key and child name are joined with no separator, so
                // {"ui":{"color":"red"}} stores "red" under "uicolor".
                String key = TextUtils.isEmpty(prefix) ? "" + name : prefix + "" + name;

                writeValue(json, key, value, editor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void writeValue(JSONObject parent, String key, Object value, SharedPreferences.Editor editor) {
        // A nonzero RmConfigApp.modeFlag bypasses the type dispatch below and stores the value
        // only as a string set.
        if (RmConfigApp.modeFlag != 0) {
            if (parent instanceof JSONObject) {
                editor.putStringSet(key, toStringSet((JSONArray) value));
            }
            return;
        }
        if (parent == null) return;
        if (value instanceof JSONObject) {
            try {
                writeObject((JSONObject) value, key, editor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            // A Double fails the Float cast, so the catch stores it narrowed to float, for example
            // 0.25 as 0.25f.
            try {
                editor.putFloat(key, (Float) value);
            } catch (Exception e) {
                e.printStackTrace();
                editor.putFloat(key, ((Double) value).floatValue());
            }
        } else if (value instanceof JSONArray) {
            editor.putStringSet(key, toStringSet((JSONArray) value));
        }
    }

    void saveConfig(JSONObject config) {
        // A null config writes nothing and only logs an error.
        if (config == null) {
            Log.e(strings[1], strings[0]);
            return;
        }
        try {
            for (Iterator<String> i = config.keys(); i.hasNext(); ) {
                String section = i.next();
                saveSection(config, section);
            }
        } catch (Exception de) {
            de.printStackTrace();
        }
    }
}
