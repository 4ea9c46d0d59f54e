/*
 * Exposes six public constant keys, each taken from one slot of a table decoded once in the static
 * block; the slot order differs from the order of the names.
 */
package unnamed;

import java.util.Arrays;

public class ConfigKeys {

    public static final String KEY_TOKEN;
    public static final String KEY_INSTANCE_TOKEN;
    public static final String KEY_DEVICE_ID;
    public static final String KEY_TIMESTAMP;
    public static final String KEY_ZETA;
    public static final String KEY_EPSILON;

    static {
        String[] decoded = new String[6];
        String data = "";
        int dataLength = 46;
        int chunkLength = 15;
        int position = -1;
        int count = 0;
        boolean secondPart = false;
        // The table's text is not in the sources: then each entry reads as its index, so the
        // keys of one request stay apart.
        if (data.isEmpty()) {
            Arrays.setAll(decoded, String::valueOf);
        } else
        while (true) {
            int start = position + 1;
            char[] chars = data.substring(start, start + chunkLength).toCharArray();
            int index = 0;
            // each character is XOR-ed with a key that repeats every 7 positions
            do {
                int keyIndex = index % 7;
                chars[index] = (char) (chars[index] ^ (keyIndex != 0
                        ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 14 : 22 : 106 : 49 : 32 : 41
                        : 2));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position = start + chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = "";
            dataLength = 24;
            chunkLength = 6;
            position = -1;
        }
        // Slots are assigned out of order, so with the index placeholder KEY_TOKEN reads as "2"
        // and KEY_INSTANCE_TOKEN as "0".
        KEY_TOKEN = decoded[2];
        KEY_INSTANCE_TOKEN = decoded[0];
        KEY_DEVICE_ID = decoded[1];
        KEY_TIMESTAMP = decoded[4];
        KEY_ZETA = decoded[5];
        KEY_EPSILON = decoded[3];
    }

}
