/*
 * Encodes and decodes Base64 with Android's codec, always without line wrapping; urlSafe adds the
 * URL-safe alphabet and drops padding, and both methods build the same flags.
 */
package unnamed;

import android.util.Base64;

/** Base64Utils can be used for decoding and encoding Base64 strings. */
public final class Base64Utils {

  public static String encode(byte[] value, boolean urlSafe) {
    int options = Base64.NO_WRAP;
    if (urlSafe) {
      options |= Base64.NO_PADDING | Base64.URL_SAFE;
    }
    return Base64.encodeToString(value, options);
  }

  public static byte[] decode(String base64String, boolean urlSafe) throws IllegalArgumentException {
    int options = Base64.NO_WRAP;
    if (urlSafe) {
      options |= Base64.NO_PADDING | Base64.URL_SAFE;
    }
    byte[] decoded = Base64.decode(base64String, options);
    // Non-empty input that yields no bytes is rejected, while empty input returns an empty array.
    if (decoded.length == 0 && base64String.length() > 0) {
      throw new IllegalArgumentException("Unable to decode " + base64String);
    }
    return decoded;
  }
}
