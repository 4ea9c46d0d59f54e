package app.lanvilia.remoteconfig;

import java.util.Arrays;

public final class BuildConfig {

    public final static boolean DEBUG = false;

    public final static String EMPTY_VALUE = "";
    public final static String CONFIG_KEY_0;
    public final static String CONFIG_KEY_1;
    public final static String CONFIG_KEY_2;
    public final static int CONFIG_LIMIT = 100;

    // Decodes the obfuscated string constants.
    static {
        String[] decoded = new String[3];
        int offset = -1;
        char chunkLength = '\u0005';
        int index = 0;
        // The table's text is not in the sources: then every entry reads as "".
        if ("".isEmpty()) {
            Arrays.fill(decoded, "");
            CONFIG_KEY_2 = decoded[2];
            CONFIG_KEY_0 = decoded[0];
            CONFIG_KEY_1 = decoded[1];
        } else
        decode: while (true) {
            int start = offset + 1;
            char[] chars = "".substring(start, start + chunkLength)
                    .toCharArray();
            int length = chars.length;
            int pos = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int keyPos = pos;
                    while (true) {
                        char ch = chars[pos];
                        int slot = keyPos % 7;
                        chars[pos] = (char) ((slot != 0
                                ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 71 : 53 : 127 : 7 : 6 : 68 : 15)
                                ^ ch);
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    int nextIndex = index + 1;
                    decoded[index] = value;
                    offset = start + chunkLength;
                    if (offset < 37) {
                        chunkLength = "".charAt(offset);
                        index = nextIndex;
                        break;
                    }
                    CONFIG_KEY_2 = decoded[2];
                    CONFIG_KEY_0 = decoded[0];
                    CONFIG_KEY_1 = decoded[1];
                    break decode;
                }
                pending = 1;
            }
        }
    }
}
