/*
 * Stores the last fetched ReleaseInfo as JSON in a private SharedPreferences file, together with
 * the save time and an expiry time. Each save computes the expiry as the current time plus
 * timeAmount of timeUnit, five minutes by default, and isCacheExpired compares the current time
 * with it. fetchVersionInfo wraps the stored data in a Single through ReleaseSubscriber, which
 * receives this instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;

import net.valvinex.common.latestrelease.LatestRelease;

public final class ReleaseCache {

    private final String prefFileName = "latest_release_pref";
    private final String lastHitKey = "last_hit_timestamp";
    private final String hitValidKey = "hit_valid_time";
    private final String versionInfoKey = "last_version_info";

    SharedPreferences prefs;
    /**
     * The editor is obtained once and reused for every save; apply writes asynchronously.
     */
    private SharedPreferences.Editor editor;
    Gson gson = new Gson();
    private String tag = ReleaseCache.class.getName();
    Context context = null;
    private int timeAmount = 5;
    private int timeUnit = Calendar.MINUTE;

    /**
     * Null arguments keep the defaults, 5 and Calendar.MINUTE; an unsupported unit is not rejected
     * here, and computeExpiry throws only at the first save.
     */
    public ReleaseCache(Context context, Integer timeAmount, Integer timeUnit) {
        this.context = context;
        prefs = this.context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        if (timeAmount != null)
            this.timeAmount = timeAmount;
        if (timeUnit != null)
            this.timeUnit = timeUnit;
    }

    private Date addDays(Date d, int days) {
        return addTime(d, Calendar.DATE, days);
    }

    private Date addTime(Date d, int field, int amount) {
        if (d == null) {
            throw new IllegalArgumentException("The date must not be null");
        } else {
            // Calendar.add carries over into larger fields; for example, adding 90 minutes to
            // 10:45 gives 12:15.
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(field, amount);
            return c.getTime();
        }
    }

    private Date addHours(Date d, int hours) {
        return addTime(d, Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * Example: with timeAmount 5 and unit MINUTE, a save at 12:00:00 gives an expiry of 12:05:00.
     */
    private Date computeExpiry() {
        Date date = new Date();
        switch (this.timeUnit) {
            case Calendar.SECOND:
                return addSeconds(date, this.timeAmount);
            case Calendar.MINUTE:
                return addMinutes(date, this.timeAmount);
            // Calendar.HOUR is the key matched here, while addHours adds HOUR_OF_DAY; both move
            // the clock by whole hours.
            case Calendar.HOUR:
                return addHours(date, this.timeAmount);
            case Calendar.DAY_OF_MONTH:
                return addDays(date, this.timeAmount);
            default:
                throw new RuntimeException("Invalid Schedule Timer, only: Calendar.SECOND/MINUTE/HOUR/DAY_OF_MONTH");
        }
    }

    private Date addMinutes(Date d, int minutes) {
        return addTime(d, Calendar.MINUTE, minutes);
    }

    private Date addSeconds(Date d, int seconds) {
        return addTime(d, Calendar.SECOND, seconds);
    }


    /**
     * Emits the stored version info, or requests it when none is stored.
     */
    Single<ReleaseInfo> fetchVersionInfo() {
        return Single.create(new ReleaseSubscriber(this));
    }


    void saveVersionInfo(ReleaseInfo versionInfo) {
        // Nothing is written when LatestRelease has no instance or its options report disabled.
        if (LatestRelease.getInstance() == null || !LatestRelease.getInstance().getOptions().isEnabled()) {
            return;
        }
        AppLog.logWarning("Save Remote Version Info to Server");
        // lastHitKey records when the save happened; the expiry check reads only hitValidKey.
        editor.putLong(lastHitKey, System.currentTimeMillis());
        Date expiry = this.computeExpiry();
        editor.putLong(hitValidKey, expiry.getTime());
        editor.putString(versionInfoKey, gson.toJson(versionInfo));
        editor.apply();
    }

    /**
     * Returns true once the stored hit valid time has passed.
     */
    boolean isCacheExpired() {
        // The boundary is inclusive, so at exactly the expiry millisecond the cache already counts
        // as expired.
        long currentTime = (new Date()).getTime();
        long hitValidTime = this.prefs.getLong(hitValidKey, 0);
        //hitValidTime=0 always if not stored before
        return currentTime >= hitValidTime;
    }

}
