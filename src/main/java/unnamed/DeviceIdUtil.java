/*
 * Produces an uppercase hex MD5 digest of the device's Settings.Secure "android_id", or an empty
 * string when AppConfig.deviceIdEnabled is off or the lookup or hashing throws. md5Hex hashes the
 * UTF-8 bytes of its input, and toHexChars turns the digest into lowercase hex.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

public class DeviceIdUtil {
    /**
     * Lookup table indexed by a 4-bit value from 0 to 15, giving its lowercase hex digit.
     */
    private static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public DeviceIdUtil() {
    }

    public static String getHashedAndroidId(Context context) {
        if (!AppConfig.deviceIdEnabled) {
            return "";
        } else {
            String result;
            try {
                // If the id comes back null, md5Hex returns null and toUpperCase throws; the catch
                // below then turns that into "".
                result = md5Hex(Settings.Secure.getString(context.getContentResolver(), "android_id")).toUpperCase(Locale.US);
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }

            return result;
        }
    }

    public static String md5Hex(String content) {
        String result;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            result = toHexString(md.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // When hashing fails, the input comes back unchanged rather than as hex.
            result = content;
        }

        return result;
    }

    private static String toHexString(byte[] bytes) {
        return new String(toHexChars(bytes));
    }

    private static char[] toHexChars(byte[] bytes) {
        int length = bytes.length;
        // Each byte needs two hex characters, so a 16-byte MD5 digest gives 32 characters.
        char[] out = new char[length << 1];
        int i = 0;

        for(int outIndex = 0; i < length; ++i) {
            // Masking before the shift keeps the index in 0..15 despite signed bytes: for byte -85
            // (0xAB), 240 & -85 is 160, shifted gives 10 ('a'), and 15 & -85 gives 11 ('b').
            out[outIndex++] = hexDigits[(240 & bytes[i]) >>> 4];
            out[outIndex++] = hexDigits[15 & bytes[i]];
        }

        return out;
    }
}
