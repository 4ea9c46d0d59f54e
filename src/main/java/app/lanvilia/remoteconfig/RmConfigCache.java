package app.lanvilia.remoteconfig;

import java.util.Arrays;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * {@link RmConfigCache} stores the remote JSON config in
 * SharedPreferences together with its expiry time.
 */

public class RmConfigCache {

    private static final String[] STRINGS;

    /**
     * Android Context the preferences are opened with
     */
    private Context context;

    /**
     * Expiry amount and its Calendar field unit
     */
    private int expiryUnit;
    private int expiryAmount;

    public static int instances;

    SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[10];
        String source = "";
        char chunkLength = '\u0013';
        int offset = -1;
        int index = 0;
        int limit = 149;
        // The table's text is not in the sources: then every entry reads as "".
        if (source.isEmpty()) {
            Arrays.fill(decoded, "");
            STRINGS = decoded;
        } else
        decode: while (true) {
            int start = offset + 1;
            String chunk = source.substring(start, start + chunkLength);
            int segment = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int pos = 0;
                int pending;
                if (length <= 1) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int keyPos = pos;
                        while (true) {
                            char ch = chars[pos];
                            int slot = keyPos % 7;
                            chars[pos] = (char) ((slot != 0
                                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 57 : 126 : 13 : 72 : 104 : 11
                                    : 111) ^ ch);
                            keyPos++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = keyPos;
                        pending = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        int next;
                        if (segment != 0) {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            offset = start + chunkLength;
                            if (offset < limit) {
                                chunkLength = source.charAt(offset);
                                index = nextIndex;
                                continue decode;
                            }
                            index = nextIndex;
                            source = "";
                            next = -1;
                            chunkLength = '\u000e';
                            limit = 85;
                        } else {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            next = start + chunkLength;
                            if (next >= limit) {
                                STRINGS = decoded;
                                break decode;
                            }
                            chunkLength = source.charAt(next);
                            index = nextIndex;
                        }
                        start = next + 1;
                        chunk = source.substring(start, start + chunkLength);
                        segment = 0;
                        break;
                    }
                    pending = 1;
                }
            }
        }
    }

    /**
     * Creates a cache that expires 12 hours after each put
     * (amount 12, unit Calendar.HOUR(10)).
     *
     * @param context app-wide context
     */
    public RmConfigCache(Context context) {
        this(context, 12, 10);
    }

    /**
     * Expiry logic can only support one of these:
     * Calendar.DAY_OF_MONTH(5), Calendar.HOUR(10),
     * Calendar.MINUTE(12), Calendar.SECOND(13) only
     *
     * @param context app-wide context
     * @param expiryAmount amount of the expiration time
     * @param expiryUnit type of the expiration time
     */
    public RmConfigCache(Context context, int expiryAmount, int expiryUnit) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences(STRINGS[7], Context.MODE_PRIVATE);

        this.editor = prefs.edit();
        this.expiryAmount = expiryAmount;
        this.expiryUnit = expiryUnit;

        if (RmConfigApp.modeFlag != 0) {
            instances ++;
        }
    }

    /**
     * Add a number of days to a particular date value.
     *
     * @param date the date to which to add days
     * @param days the number of days to add
     * @return new {@code java.util.Date} added days...
     */

    private Date addDays(Date date, int days) {
        return addToDate(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * Add a number of hours to a particular date value.
     *
     * @param date the date to which to add hours
     * @param hours the number of hours to add
     * @return new {@code java.util.Date} added hours...
     */
    private Date addHours(Date date, int hours) {
        return addToDate(date, Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * Add a number of minutes to a particular date value.
     *
     * @param date the date to which to add minutes
     * @param minutes the number of minutes to add
     * @return new {@code java.util.Date} added minutes...
     */
    private Date addMinutes(Date date, int minutes) {
        return addToDate(date, Calendar.MINUTE, minutes);
    }

    /**
     * Add a number of seconds to a particular date value.
     *
     * @param date the date to which to add seconds
     * @param seconds the number of seconds to add
     * @return new {@code java.util.Date} added seconds...
     */
    private Date addSeconds(Date date, int seconds) {
        return addToDate(date, Calendar.SECOND, seconds);
    }

    /**
     * Add a number of days / hours / minutes / seconds to a particular date value.
     *
     * @param date the date to which to add time
     * @param type the Calendar field to add to
     * @param units the number of units to add
     * @return new {@link java.util.Date} added time...
     */
    private Date addToDate(Date date, int type, int units) {

        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(type, units);

            return calendar.getTime();
        } else {
            throw new IllegalArgumentException(STRINGS[3]);
        }
    }

    /**
     * get expiry time of the cache, the expiry unit can
     * be Calendar.DAY_OF_MONTH(5), Calendar.HOUR(10),
     * Calendar.MINUTE(12), Calendar.SECOND(13)
     *
     * @return calculated expiry time...
     * @throws RuntimeException for any other unit
     */
    private Date getExpiry() {

        Date calculated = new Date();
        if (RmConfigApp.modeFlag == 0) {
            if (expiryUnit == Calendar.DAY_OF_MONTH) {
                calculated = addDays(calculated, expiryAmount);
            } else if (expiryUnit == Calendar.HOUR) {
                calculated = addHours(calculated, expiryAmount);
            } else if (expiryUnit == Calendar.MINUTE) {
                calculated = addMinutes(calculated, expiryAmount);
            } else if (expiryUnit == Calendar.SECOND) {
                calculated = addSeconds(calculated, expiryAmount);
            } else {
                throw new RuntimeException(STRINGS[9]);
            }
            return calculated;
        }
        return addSeconds(calculated, expiryAmount);
    }

    boolean isEmpty() {
        return TextUtils.isEmpty(prefs.getString(STRINGS[2], ""));
    }

    public Single<JSONObject> get() {
        return Single.create(new CachedConfigSubscriber(this));
    }

    /**
     * Method to determine the cache if expired
     *
     * @return the JSON cache still usable or not...
     */
    public boolean isExpried() {
        long now = new Date().getTime();
        long until = prefs.getLong(STRINGS[8], 0L);
        if (RmConfigApp.modeFlag == 0) {
            return now >= until;
        }
        return now != until;
    }

    /**
     * Stores the JSON with the time it was cached and its expiry time
     *
     * @param json JSON cache
     */
    public void put(JSONObject json) {
        if (RmConfigApp.modeFlag == 0) {
            if (json == null) {
                Log.e(STRINGS[5], STRINGS[0]);
                return;
            }

            editor.putLong(STRINGS[4], new Date().getTime())
                    .putLong(STRINGS[6], getExpiry().getTime())
                    .putString(STRINGS[1], json.toString())
                    .apply();
        }
    }
}
