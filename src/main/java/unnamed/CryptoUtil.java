package unnamed;

import java.util.Arrays;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {
    private static final String[] strings;

    // Decodes the string table.
    static {
        String[] decoded = new String[4];
        String encoded = "";
        char chunkLength = '\u0014';
        int position = -1;
        int index = 0;
        int end = 24;
        // The table's text is not in the sources: then every entry reads as "".
        if (encoded.isEmpty()) {
            Arrays.fill(decoded, "");
            strings = decoded;
        } else
        outer: while (true) {
            int start = position + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int cursor = 0;
                int decoding;
                if (length <= 1) {
                    decoding = 1;
                } else {
                    decoding = 0;
                }
                while (true) {
                    if (decoding != 0) {
                        int keyIndex = cursor;
                        while (true) {
                            char current = chars[cursor];
                            int mod = keyIndex % 7;
                            chars[cursor] = (char) (current ^ (mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 64 : 78 : 8 : 62 : 19 : 117 : 84));
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            cursor = length;
                        }
                        cursor = keyIndex;
                        decoding = 0;
                        continue;
                    }
                    if (length <= cursor) {
                        String value = new String(chars).intern();
                        int next;
                        if (pass != 0) {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            position = start + chunkLength;
                            if (position < end) {
                                chunkLength = encoded.charAt(position);
                                index = nextIndex;
                                continue outer;
                            }
                            index = nextIndex;
                            encoded = "";
                            next = -1;
                            chunkLength = '\u0003';
                            end = 9;
                        } else {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            next = start + chunkLength;
                            if (next >= end) {
                                strings = decoded;
                                break outer;
                            }
                            chunkLength = encoded.charAt(next);
                            index = nextIndex;
                        }
                        start = next + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        pass = 0;
                        break;
                    }
                    decoding = 1;
                }
            }
        }
    }

    public static String hash(String source) {
        try {
            MessageDigest digest = MessageDigest.getInstance(strings[1]);
            byte[] byteData = digest.digest(source.getBytes());

            StringBuffer sb = new StringBuffer();
            for (byte aByteData : byteData) {
                sb.append(String.format("%02x", 0xff & aByteData));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Cipher createCipher(SecretKeySpec key) {
        try {
            Cipher cipher = Cipher.getInstance(strings[0]);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public static byte[] decryptBase64(String dataBase64, String password) {
        try {
            return decrypt(Base64.decode(dataBase64.getBytes(strings[3]), Base64.URL_SAFE), password);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public static byte[] decrypt(byte[] data, String password) throws BadPaddingException, IllegalBlockSizeException {
            return createCipher(createKey(password)).doFinal(data);
    }

    private static SecretKeySpec createKey(String password) {
        byte[] keyData = Base64.decode(password, Base64.URL_SAFE);
        return new SecretKeySpec(keyData, strings[2]);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
