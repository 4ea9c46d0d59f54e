/*
 * Turns the server's response body into configuration JSON. decodeResponse Base64-decrypts the
 * body through CipherUtil, passing the request's package name. It builds text from the bytes using
 * the charset name set up in the static block, then parses that text. Any exception is printed,
 * and null is returned in place of a result.
 */
package app.lanvilia.remoteconfig;

import io.reactivex.functions.Function;

import org.json.JSONObject;

class RmResponseDecoder implements Function<String, JSONObject> {

    private final static String charsetName;
    final RmConfigFetcher fetcher;
    final ConfigRequest request;

    // Decodes the obfuscated string constant.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // The text is not in the sources: then it reads as "".
        if (length != 0 && (length <= 1 || length > index)) {
            do {
                int position = index;
                while (true) {
                    char current = chars[index];
                    // The key is chosen by position mod 7; key indexes 0 and 4 both map to 21, and
                    // position 12 gives index 5 and key 44.
                    int keyIndex = position % 7;
                    int key;
                    if (keyIndex != 0) {
                        if (keyIndex == 1) {
                            key = 109;
                        } else if (keyIndex == 2) {
                            key = 3;
                        } else if (keyIndex == 3) {
                            key = 1;
                        } else if (keyIndex != 4) {
                            key = keyIndex != 5 ? 55 : 44;
                        } else {
                            key = 21;
                        }
                    } else {
                        key = 21;
                    }
                    chars[index] = (char) (current ^ key);
                    position++;
                    // For a non-empty array this breaks after one char, so each pass of the
                    // do-loop handles exactly one position.
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        charsetName = new String(chars).intern();
    }

    RmResponseDecoder(RmConfigFetcher fetcher, ConfigRequest request) {
        this.fetcher = fetcher;
        this.request = request;
    }

    public JSONObject decodeResponse(String response) {
        try {
            byte[] decrypt = CipherUtil.decryptBase64(response, request.getPackageName());
            // An unknown charsetName or invalid JSON throws here and ends in the catch block.
            return new JSONObject(new String(decrypt, charsetName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONObject apply(String response) {
        return this.decodeResponse(response);
    }
}
