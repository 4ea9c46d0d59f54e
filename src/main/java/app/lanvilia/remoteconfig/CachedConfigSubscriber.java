/*
 * Supplies the cached configuration as a Single. On subscribe it reads a JSON string from the
 * cache's preferences, parses it and emits it, or emits an error when nothing is stored. The
 * static block fills a two-entry string table: index 1 is the preference key and index 0 is the
 * error message. Both signals are sent only while RmConfigApp.modeFlag is 0.
 */
package app.lanvilia.remoteconfig;

import java.util.Arrays;

import android.text.TextUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.json.JSONObject;

class CachedConfigSubscriber implements SingleOnSubscribe<JSONObject> {

    private final static String[] strings;

    final RmConfigCache cache;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[2];
        // Segments are length-prefixed. The first is 19 chars long, and each later length is the
        // char read just past the end of the previous segment.
        char segmentLength = '\u0013';
        int offset = -1;
        int count = 0;
        // The table's text is not in the sources: then every entry reads as "".
        if ("".isEmpty()) {
            Arrays.fill(decoded, "");
            strings = decoded;
        } else
        outer: while (true) {
            int start = offset + 1;
            char[] chars = "".substring(start, start + segmentLength).toCharArray();
            int length = chars.length;
            int index = 0;
            int xorPending;
            if (length <= 1) {
                xorPending = 1;
            } else {
                xorPending = 0;
            }
            while (true) {
                if (xorPending != 0) {
                    int position = index;
                    while (true) {
                        char current = chars[index];
                        // Each char is XORed with one of seven keys chosen by its position mod 7,
                        // so position 9 gives key index 2.
                        int keyIndex = position % 7;
                        chars[index] = (char) (current ^ (keyIndex != 0
                                ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 120 : 10 : 80 : 8 : 38 : 85 : 37));
                        position++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = position;
                    xorPending = 0;
                    continue;
                }
                if (length <= index) {
                    String value = new String(chars).intern();
                    int nextCount = count + 1;
                    decoded[count] = value;
                    offset = start + segmentLength;
                    // The table ends at offset 35, and reaching it publishes the decoded array.
                    if (offset < 35) {
                        segmentLength = "".charAt(offset);
                        count = nextCount;
                        break;
                    }
                    strings = decoded;
                    break outer;
                }
                xorPending = 1;
            }
        }
    }

    CachedConfigSubscriber(RmConfigCache cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(SingleEmitter<JSONObject> emitter) throws Exception {
        // A missing key returns the default empty string, which takes the error branch.
        String cache = this.cache.prefs.getString(strings[1], "");

        if (RmConfigApp.modeFlag == 0 && !TextUtils.isEmpty(cache)) {
            // Malformed JSON makes the JSONObject constructor throw, and Single.create passes
            // exceptions thrown from subscribe on to onError.
            emitter.onSuccess(new JSONObject(cache));
        } else if (RmConfigApp.modeFlag == 0) {
            emitter.onError(new NullPointerException(strings[0]));
        }
    }
}
