/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carried as Base64 text.
 * The key and IV are not stored; each call derives them afresh from one fixed passphrase, so
 * encryption and decryption always agree. Text is UTF-8 before encryption and after decryption.
 * Only encrypt and decrypt are public, and they turn any exception into an empty string after
 * printing it.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TextCodec {
    public static String encrypt(String text) {
        try {
            return encryptString(text);
        } catch (Exception e) {
            // Null input ends here as well, since text.getBytes throws on it.
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String text) {
        try {
            // Input that is not valid Base64, or whose padding does not check out under this key,
            // also ends here.
            return decryptString(text);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // The IV is the MD5 and the AES key the SHA-256 of the passphrase.
    private static byte[] encryptBytes(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        MessageDigest instance = MessageDigest.getInstance("MD5");
        instance.update("SECRET_KEY_PLACEHOLDER".getBytes());
        // The MD5 digest is 16 bytes, the size CBC needs for an AES IV.
        byte[] digest = instance.digest();
        instance = MessageDigest.getInstance("SHA-256");
        instance.update("SECRET_KEY_PLACEHOLDER".getBytes());
        // The SHA-256 digest is 32 bytes, so the key is used as AES-256.
        return encryptWithKey(digest, instance.digest(), data);
    }

    private static byte[] encryptWithKey(byte[] iv, byte[] key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE; doFinal pads to whole 16-byte blocks, so 20 bytes become
        // 32 and an exact multiple gains a full block.
        instance.init(1, secretKeySpec, ivParameterSpec);
        return instance.doFinal(data);
    }

    private static byte[] decryptBytes(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        MessageDigest instance = MessageDigest.getInstance("MD5");
        instance.update("SECRET_KEY_PLACEHOLDER".getBytes());
        byte[] digest = instance.digest();
        instance = MessageDigest.getInstance("SHA-256");
        instance.update("SECRET_KEY_PLACEHOLDER".getBytes());
        // Derives the same IV and key as encryptBytes; a change to either derivation must be made
        // in both methods or decryption fails.
        return decryptWithKey(digest, instance.digest(), data);
    }

    private static byte[] decryptWithKey(byte[] iv, byte[] key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE; the input must be a multiple of 16 bytes ending in valid
        // padding, or doFinal throws.
        instance.init(2, secretKeySpec, ivParameterSpec);
        return instance.doFinal(data);
    }

    private static String encryptString(String text) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Flag 0 is Base64.DEFAULT, which adds newlines to the output; decoding with the same flag
        // accepts them.
        return new String(Base64.encode(encryptBytes(text.getBytes(StandardCharsets.UTF_8)), 0), StandardCharsets.UTF_8);
    }

    private static String decryptString(String text) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return new String(decryptBytes(Base64.decode(text.getBytes(StandardCharsets.UTF_8), 0)), StandardCharsets.UTF_8);
    }
}
