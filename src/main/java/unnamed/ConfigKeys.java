package unnamed;

public class ConfigKeys {

    public static final String KEY_ALPHA;
    public static final String KEY_DELTA;
    public static final String KEY_BETA;
    public static final String KEY_GAMMA;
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
        KEY_ALPHA = decoded[2];
        KEY_DELTA = decoded[0];
        KEY_BETA = decoded[1];
        KEY_GAMMA = decoded[4];
        KEY_ZETA = decoded[5];
        KEY_EPSILON = decoded[3];
    }

}
