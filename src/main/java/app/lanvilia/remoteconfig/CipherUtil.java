package app.lanvilia.remoteconfig;

import java.util.Arrays;

import android.util.Base64;
import android.util.Log;

import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

final class CipherUtil {
   private static Cipher createCipher(boolean encrypt, SecretKeySpec keySpec) {
      try {
         int mode = RmConfigApp.modeFlag;
         try {
            int cipherMode = 2;
            Cipher cipher = Cipher.getInstance(strings[2]);
            if (mode == 0) {
               if (encrypt) {
                  cipherMode = 1;
               }
            } else {
               cipherMode = encrypt ? 1 : 0;
            }

            cipher.init(cipherMode, keySpec);
            return cipher;
         } catch (InvalidKeyException e) {
            Log.e(strings[4], strings[3]);
            RmConfigApp app = RmConfigApp.get();
            if (mode == 0) {
               if (app == null) {
                  return null;
               }
               app = RmConfigApp.get();
            }

            RmConfigCrashlytics crashlytics = app.getCrashlytics();
            if (mode == 0) {
               if (crashlytics == null) {
                  return null;
               }
               crashlytics = RmConfigApp.get().getCrashlytics();
            }

            crashlytics.logNonFatal(e);
            return null;
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   private static SecretKeySpec createKey(String key) {
      byte[] keyBytes = Base64.decode(key, 8);
      return new SecretKeySpec(keyBytes, strings[0]);
   }

   static byte[] decrypt(byte[] data, String key) throws BadPaddingException, IllegalBlockSizeException {
      SecretKeySpec keySpec = createKey(key);
      Cipher cipher = createCipher(false, keySpec);
      return cipher.doFinal(data);
   }

   static byte[] decryptBase64(String data, String key) {
      try {
         return decrypt(Base64.decode(data.getBytes(strings[1]), 8), key);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private static final String[] strings;
   // Decodes the obfuscated string table.
   static {
      String[] result = new String[5];
      String encoded = "";
      int pos = -1;
      char chunkLength = '\u0003';
      int index = 0;
      int limit = 30;
      // The table's text is not in the sources: then every entry reads as "".
      if (encoded.isEmpty()) {
          Arrays.fill(result, "");
      } else

      decode:
      while (true) {
         int start = pos + 1;
         String chunk = encoded.substring(start, start + chunkLength);
         int segment = -1;

         while (true) {
            char[] chars = chunk.toCharArray();
            int length = chars.length;
            int charIndex = 0;
            int xorPending;
            if (length <= 1) {
               xorPending = 1;
            } else {
               xorPending = 0;
            }

            while (true) {
               if (xorPending != 0) {
                  int keyIndex = charIndex;
                  while(true) {
                     char current = chars[charIndex];
                     int key;
                     switch(keyIndex % 7) {
                        case 0:
                           key = 48;
                           break;
                        case 1:
                           key = 13;
                           break;
                        case 2:
                           key = 38;
                           break;
                        case 3:
                           key = 12;
                           break;
                        case 4:
                           key = 60;
                           break;
                        case 5:
                           key = 50;
                           break;
                        default:
                           key = 117;
                     }

                     chars[charIndex] = (char)(current ^ key);
                     keyIndex++;
                     if (length != 0) {
                        break;
                     }
                     charIndex = length;
                  }
                  charIndex = keyIndex;
                  xorPending = 0;
                  continue;
               }

               if (length <= charIndex) {
                  String decoded = (new String(chars)).intern();
                  int nextPos;
                  if (segment != 0) {
                     int nextIndex = index + 1;
                     result[index] = decoded;
                     pos = start + chunkLength;
                     if (pos < limit) {
                        chunkLength = encoded.charAt(pos);
                        index = nextIndex;
                        continue decode;
                     }
                     index = nextIndex;
                     encoded = "";
                     nextPos = -1;
                     chunkLength = '\u000b';
                     limit = 20;
                  } else {
                     int nextIndex = index + 1;
                     result[index] = decoded;
                     nextPos = start + chunkLength;
                     if (nextPos >= limit) {
                        break decode;
                     }
                     chunkLength = encoded.charAt(nextPos);
                     index = nextIndex;
                  }
                  start = nextPos + 1;
                  chunk = encoded.substring(start, start + chunkLength);
                  segment = 0;
                  break;
               }
               xorPending = 1;
            }
         }
      }
      strings = result;
   }
}
