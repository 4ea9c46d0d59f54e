package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.util.Calendar;
import java.util.Date;

/**
 * data cache
 */
public class ServerCache {
    private final String tag = "VPNServerCache";
    private SharedPreferences prefs;
    private int validAmount;
    private int validUnit;

    /**
     * validUnit must be one of the Calendar fields that computeExpiry accepts, or each save
     * throws.
     */
    private ServerCache(Context context, int validAmount, int validUnit) {
        prefs = context.getSharedPreferences("vpn_server_list", Context.MODE_PRIVATE);
        this.validAmount = validAmount;
        this.validUnit = validUnit;
    }

    /**
     * Default cache
     */
    public ServerCache(Context context) {
        // By default, entries expire one day after they are saved.
        this(context, 1, Calendar.DAY_OF_MONTH);
    }

    public void saveServerList(byte[] data) {
        if (data == null) {
            NetUtils.logError(new NullPointerException(tag + ": input data is null!"));
            return;
        }
        // The expiry and the data are written in one edit, so they stay consistent.
        prefs.edit().putLong("hit_valid_time", getDefaultExpiry().getTime())
                .putString("server_list", Base64.encodeToString(data,
                        Base64.NO_WRAP)).apply();
    }

    public void loadServerList(DataCallback callback) {
        try {
            String cache = prefs.getString("server_list", "");
            if (TextUtils.isEmpty(cache)) {
                callback.onFailure(new NullPointerException("Cache data is empty"));
            } else if (cache != null) {
                callback.onSuccess(Base64.decode(cache.getBytes(), Base64.NO_WRAP));
            } else {
                callback.onFailure(new NullPointerException("Cache data is null"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    /**
     * Despite its name, this returns true once the expiry is reached or when nothing was ever
     * saved.
     */
    boolean isServerListValid() {
        return isExpired("hit_valid_time");
    }

    void saveAccessToken(String token) {
        // A null token throws. A blank token leaves the stored value unchanged.
        if (TextUtils.isEmpty(token.trim())) return;
        prefs.edit().putLong("token_valid_time", getDefaultExpiry().getTime())
                .putString("access_token", token.trim()).apply();
    }

    String getAccessToken() {
        return prefs.getString("access_token", "");
    }

    boolean isTokenValid() {
        return isExpired("token_valid_time");
    }

    void saveExternalServerList(String data) {
        if (TextUtils.isEmpty(data.trim())) return;
        prefs.edit().putLong("external_valid_time", getDefaultExpiry().getTime())
                .putString("external_server_list", data.trim()).apply();
    }

    String getExternalServerList() {
        return prefs.getString("external_server_list", "");
    }

    boolean isExternalListValid() {
        return isExpired("external_valid_time");
    }

    /**
     * Save specified data for Fast servers
     * @param data for fast server
     */
    public void saveFastServerList(String data) {
        if (TextUtils.isEmpty(data.trim())) return;
        // The fast list uses its own 30-minute expiry, not the instance default.
        prefs.edit().putLong("fast_valid_time", computeExpiry(30, Calendar.MINUTE).getTime())
                .putString("fast_server_list", data.trim()).apply();
    }

    /**
     * Access fast servers data
     * @return config details in raw format
     */
    public String getFastServerList() {
        return prefs.getString("fast_server_list", "");
    }

    /**
     * Check the stored time of the fast server list against now
     */
    public boolean isFastListValid() {
        return isExpired("fast_valid_time");
    }

    /**
     * Whether the time stored under the key has been reached
     */
    private boolean isExpired(String key) {
        // A missing key reads as 0, so it always counts as expired.
        return Calendar.getInstance().getTimeInMillis() >= prefs.getLong(key, 0L);
    }

    /**
     * Compute the expiry date
     * @return now plus the timeout in seconds, minutes, hours or days
     */
    private Date computeExpiry(int timeout, int timer) {
        Date date = new Date();
        switch (timer) {
            case Calendar.SECOND:
                return addSeconds(date, timeout);
            case Calendar.MINUTE:
                return addMinutes(date, timeout);
            // Calendar.HOUR is accepted here, but addHours adds HOUR_OF_DAY. Both fields add the
            // same number of hours.
            case Calendar.HOUR:
                return addHours(date, timeout);
            case Calendar.DAY_OF_MONTH:
                return addDays(date, timeout);
            default:
                throw new RuntimeException("Invalid Schedule Timer, only: Calendar.SECOND/MINUTE/HOUR/DAY_OF_MONTH");
        }
    }

    /**
     * Default expiry date
     * @return get the time that expires
     */
    private Date getDefaultExpiry() {
        return computeExpiry(validAmount, validUnit);
    }

    /**
     * Adds a number of days to a date returning a new object.
     * @param days The number of days to add
     * @return immutable date.
     */
    private Date addDays(Date date, int days){
        return addToDate(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * Adds a number of hours to a date returning a new object.
     * @param hours The number of hours to add
     * @return immutable date.
     */
    private Date addHours(Date date, int hours){
        return addToDate(date, Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * Adds a number of minutes to a date returning a new object.
     * @param minutes The number of minutes to add
     * @return immutable date.
     */
    private Date addMinutes(Date date, int minutes){
        return addToDate(date, Calendar.MINUTE, minutes);
    }

    /**
     * Adds a number of seconds to a date returning a new object.
     * @param seconds The number of seconds to add
     * @return immutable date.
     */
    private Date addSeconds(Date date, int seconds){
        return addToDate(date, Calendar.SECOND, seconds);
    }

    /**
     * Add date
     * @param date a date object
     * @param calendarField calendar field
     * @param amount Add
     * @return immutable date.
     */
    private Date addToDate(Date date, int calendarField, int amount) {
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries overflow into higher fields. For example, 30 minutes added at 23:45
        // gives 00:15 on the next day.
        c.add(calendarField, amount);
        return c.getTime();
    }
}
