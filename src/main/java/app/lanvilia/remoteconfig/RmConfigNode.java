package app.lanvilia.remoteconfig;

import java.util.Arrays;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class RmConfigNode {

    private WeakReference<Context> contextRef;
    private SharedPreferences prefs;

    public RmConfigNode(Context context, String name) {
        contextRef = new WeakReference<>(context);
        Context current = contextRef.get();
        if (current != null) {
            boolean empty;
            empty = TextUtils.isEmpty(name);

            if (!empty) {
                prefs = current.getSharedPreferences(decodedStrings[2] + name, Context.MODE_PRIVATE);
            }
        }

    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

    public String dump() {
        int mode = RmConfigApp.modeFlag;
        RmConfigApp app = RmConfigApp.get();
        // Without an app instance the values are dumped unconditionally.
        check:
        {
            if (mode == 0) {
                if (app == null) {
                    break check;
                }
                app = RmConfigApp.get();
            }
            if (!app.debuggable) {
                return "";
            }
        }
        return new Gson().toJson(prefs.getAll());
    }

    public boolean getBool(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    // Reads a stored value and decrypts it with the app code.
    public String getEString(String key) {
        int mode = RmConfigApp.modeFlag;
        String result = "";
        String stored = prefs.getString(key, "");
        if (mode == 0) {
            if (TextUtils.isEmpty(stored)) {
                return "";
            }

            try {
                result = new String(CipherUtil.decryptBase64(stored.replace(decodedStrings[1], "").trim(),
                        RmConfigApp.get().getAppCode()), decodedStrings[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = stored;
        }

        return result;
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    public boolean isEmpty() {
        try {
            return prefs.getAll().isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
    private static final String[] decodedStrings;
    // Decodes the obfuscated string table.
    static{
        String[] result = new String[3];
        int pos = -1;
        char chunkLength = '\u0005';
        int index = 0;
        // The table's text is not in the sources: then every entry reads as "".
        if ("".isEmpty()) {
            Arrays.fill(result, "");
        } else

        decode:
        while(true) {
            int start = pos + 1;
            char[] chars = "".substring(start, start + chunkLength).toCharArray();
            int length = chars.length;
            int charIndex = 0;
            int xorPending;
            if (length <= 1) {
                xorPending = 1;
            } else {
                xorPending = 0;
            }

            while(true) {
                if (xorPending != 0) {
                    int keyIndex = charIndex;
                    while(true) {
                        char current = chars[charIndex];
                        int key;
                        switch(keyIndex % 7) {
                            case 0:
                                key = 38;
                                break;
                            case 1:
                                key = 19;
                                break;
                            case 2:
                                key = 122;
                                break;
                            case 3:
                                key = 91;
                                break;
                            case 4:
                                key = 93;
                                break;
                            case 5:
                                key = 9;
                                break;
                            default:
                                key = 126;
                        }

                        chars[charIndex] = (char)(current ^ key);
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        charIndex = length;
                    }
                    charIndex = keyIndex;
                    xorPending = 0;
                    continue;
                }

                if (length <= charIndex) {
                    String decoded = (new String(chars)).intern();
                    int nextIndex = index + 1;
                    result[index] = decoded;
                    pos = start + chunkLength;
                    if (pos < 33) {
                        chunkLength = "".charAt(pos);
                        index = nextIndex;
                        break;
                    }
                    break decode;
                }
                xorPending = 1;
            }
        }

        decodedStrings = result;
    }
}
