/*
 * Static helpers that read device, locale, power, telephony and network state, and build a
 * persisted device identifier. getDeviceId chains the lookups: an id stored in AppPrefs wins, then
 * the Android ID, then a random positive long. Whichever is chosen is written back, so later calls
 * return the same value. getCountryCode likewise prefers the ISP country stored in AppPrefs over
 * the default locale.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class DeviceInfo {

  public static String getLanguage() {
    Locale appMainLocale = Locale.getDefault();
    return appMainLocale.getLanguage();
  }

  public static String getCountry() {
    Locale appMainLocale = Locale.getDefault();
    return appMainLocale.getCountry() ;
  }

  /**
   * Returns a fixed string and does not read the context argument.
   */
  public static String getVersionName(Context context) {
    return "2.1.4" ;
  }

  public static int getVersionCode(Context context) {
    return 201906020 ;
  }

  public static int getSdkVersion() {
    return Build.VERSION.SDK_INT ;
  }

  public static String getOsVersion() {
    return "Android " + Build.VERSION.RELEASE ;
  }

  public static String getDeviceModel() {
    return Build.MODEL ;
  }

  public static String getManufacturer() {
    return Build.MANUFACTURER ;
  }

  /**
   * Any failure, such as a missing telephony service, yields an empty string.
   */
  public static String getSimOperator(Context context) {
    try {
      TelephonyManager myTManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      return myTManager.getSimOperator();
    }catch (Exception e) {}
    return "" ;
  }

  public static boolean isScreenOn(Context context) {
    boolean screenOn = false;
    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      //noinspection deprecation
      screenOn = pm.isScreenOn();
    } else {
      screenOn = pm.isInteractive();
    }

    return screenOn;
  }

  public static String getAndroidId(Context context) {
    String androidId = null;
    androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // An empty or missing value is replaced by a random positive id, so this method never returns
    // an empty string.
    if (TextUtils.isEmpty(androidId)) {
      androidId = String.valueOf(generateRandomId());
    }

    return androidId;
  }

  /**
   * Produces a non-negative long from a random UUID. The buffer holds the least significant bits
   * first and then the most significant bits. BigInteger.longValue keeps the low 64 bits, which
   * are the UUID's most significant bits. Negative values are retried. If the first attempt
   * throws, the loop ends with the starting timestamp, which is non-negative.
   */
  public static Long generateRandomId() {
    long uuidLong = System.currentTimeMillis() ;
    do {
      try {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getLeastSignificantBits());
        bb.putLong(uuid.getMostSignificantBits());
        BigInteger integer = new BigInteger(bb.array());
        uuidLong = integer.longValue() ;
      } catch (Exception e) {
        e.printStackTrace();
      }
    } while (uuidLong < 0);

    return uuidLong;
  }

  public static boolean isTunnelUp() {
    boolean networkTun = false;

    try {
      List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      Iterator iterator = networkInterfaces.iterator();
      while(iterator.hasNext()) {
        NetworkInterface iface = (NetworkInterface)iterator.next();
        // Matching is by substring, so any up interface whose name contains tun0 counts. An
        // enumeration failure leaves the result false.
        if (iface.isUp() && iface.getName().contains("tun0")) {
          networkTun = true;
          break;
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    return networkTun;
  }

  public static String getDeviceId(Context context) {
    String uid = AppPrefs.getDeviceId(context) ;
    if (TextUtils.isEmpty(uid)) {
      uid = getAndroidId(context);
      if (TextUtils.isEmpty(uid)) {
        uid = String.valueOf(generateRandomId().longValue()) ;
      }
      //存储
      AppPrefs.setDeviceId(context, uid) ;
    }
    return uid ;
  }

  public static String getCountryCode(Context context) {
    String code = "";
    if (context != null) {
      try {
        JSONObject countryInfo = AppPrefs.getIspInfo(context) ;
        if (countryInfo != null) {
          code = countryInfo.getString("countryCode") ;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    //如果为空，则获取系统
    if (TextUtils.isEmpty(code)) {
      code = getCountry() ;
    }

    return code ;
  }

}
