/*
 * Produces device identifiers: the Android ID from secure settings, a UUID derived from build
 * properties, and a random install UUID. The two UUIDs are cached in private preferences and
 * reused once stored. All methods are static synchronized, so they share the class lock and a
 * check-then-store in one cannot run alongside another call.
 */
package unnamed;

import java.util.Arrays;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdentity {

    private static final String[] STRINGS;

    public static synchronized String getAndroidId(Context context) {
        String _id = "";
        try {
            ContentResolver cr = context.getApplicationContext().getContentResolver();
            // Any exception leaves the value read so far, or the initial empty string, as the
            // result.
            _id = Settings.Secure.getString(cr, STRINGS[12]);
            // An empty or null setting is replaced by a fixed table value.
            if (TextUtils.isEmpty(_id)) _id = STRINGS[6];
        } catch (Exception ignored) {
        }
        return _id;
    }

    public static synchronized String getDeviceId(Context context) {
        int flag = AppUtils.sFlag;
        if (flag == 0 && context == null) return STRINGS[10];
        SharedPreferences prefs = context
                .getSharedPreferences(STRINGS[1], Context.MODE_PRIVATE);
        String uuid = prefs.getString(STRINGS[0], "");
        if (flag == 0 && TextUtils.isEmpty(uuid)) {
            // Only generated when nothing is stored yet; later calls return the stored value.
            uuid = buildHardwareUuid();
            prefs.edit().putString(STRINGS[8], uuid).apply();
        }
        return uuid;
    }

    public static synchronized String buildHardwareUuid() {
        // Appends the last decimal digit of each of seven build field lengths to a prefix; for
        // example a brand of length 6 adds "6" and a model of length 12 adds "2".
        String auxField = STRINGS[2]
                + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10;
        String buf;
        try {
            // Looks up a Build field by name through reflection; a missing field or a null value
            // lands in the fallback below.
            buf = Build.class.getField(STRINGS[9]).get(null).toString();
        } catch (Exception e) {
            buf = STRINGS[5];
        }
        // Each int hash code widens to a long half of the UUID, so the result depends only on
        // build values and is the same every time on one build.
        return new UUID(auxField.hashCode(), buf.hashCode()).toString();
    }

    public static synchronized String getInstallId(Context context) {
        int flag = AppUtils.sFlag;
        if (flag == 0 && context == null) return STRINGS[11];
        SharedPreferences prefs = context
                .getSharedPreferences(STRINGS[7], Context.MODE_PRIVATE);
        String uuid = prefs.getString(STRINGS[3], "");
        if (flag == 0 && TextUtils.isEmpty(uuid)) {
            // Unlike the hardware UUID, this one is random, so a new value appears whenever its
            // stored copy is gone.
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(STRINGS[4], uuid).apply();
        }
        return uuid;
    }

    static {
        String[] decoded = new String[13];
        String data = "";
        int dataLength = 125;
        int chunkLength = 16;
        int position = -1;
        int count = 0;
        boolean secondPart = false;
        // The table's text is not in the sources: then every entry reads as "".
        if (data.isEmpty()) {
            Arrays.fill(decoded, "");
        } else
        while (true) {
            int start = position + 1;
            char[] chars = data.substring(start, start + chunkLength).toCharArray();
            int index = 0;
            // each character is XOR-ed with a key that repeats every 7 positions
            do {
                int keyIndex = index % 7;
                chars[index] = (char) ((keyIndex != 0
                        ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 4 : 103 : 6 : 121 : 50 : 9
                        : 75) ^ chars[index]);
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
            dataLength = 17;
            chunkLength = 6;
            position = -1;
        }
        STRINGS = decoded;
    }

}
