/*
 * Stand-in for CipherSo's generated CipherClient (net.idik.lib.cipher.so), which can't be had: its
 * dkey() hands out a key kept hidden in native code. This stand-in holds none of it; it makes a
 * random key of its own once per process, Base64 URL-safe like the keys the app decrypts with.
 */
package net.idik.lib.cipher.so;

import java.security.SecureRandom;
import java.util.Base64;

public final class CipherClient {

    private static String dkey;

    private CipherClient() {
    }

    /**
     * Unlike CipherSo's fixed key, this one changes every run.
     */
    public static synchronized String dkey() {
        if (dkey == null) {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            dkey = Base64.getUrlEncoder().withoutPadding().encodeToString(key);
        }
        return dkey;
    }
}
