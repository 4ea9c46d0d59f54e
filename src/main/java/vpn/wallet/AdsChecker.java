/*
 * Keeps the wallet's reward, check-in and ad-free state in one private SharedPreferences file,
 * reached through a single lazily created instance. Each setter writes its key with apply(), which
 * commits in memory at once and to disk in the background, and each getter reads the key back with
 * a fallback of 0 or false unless noted. Stored times that are checked here are compared with
 * System.currentTimeMillis(), so they are epoch milliseconds. RewardX2Ad stores the point amount
 * here before an ad plays and reads it back in later ad callbacks, so that order of calls matters.
 */
package vpn.wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

class AdsChecker {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance, not a half-constructed one.
     */
    private static volatile AdsChecker instance;
    private final String logTag = "VpnWalletPrefs";
    private SharedPreferences prefs;

    private AdsChecker(Context context) {
        prefs = context.getSharedPreferences("VPN_WALLET", Context.MODE_PRIVATE);
    }

    /**
     * The outer null check keeps later calls lock-free; the inner check stops two threads that
     * both saw null from each building an instance. Only the first call's context is used to open
     * the preferences, and later arguments are ignored.
     */
    static AdsChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (AdsChecker.class) {
                if (instance == null) instance = new AdsChecker(context);
            }
        }
        return instance;
    }

    final void setNumberShowTap(int number) {
        prefs.edit().putInt("number_show_tap", number).apply();
    }

    final void setNumberShowLuckyWheel(int number) {
        prefs.edit().putInt("number_show_lucky_wheel", number).apply();
    }

    final void setDayRewardTapTime(long time) {
        prefs.edit().putLong("day_show_reward_tap", time).apply();
    }

    final void setDayLuckyWheelTime(long time) {
        prefs.edit().putLong("day_show_lucky_wheel", time).apply();
    }

    final int getNumberShowTap() {
        return prefs.getInt("number_show_tap", 0);
    }

    final int getNumberShowLuckyWheel() {
        return prefs.getInt("number_show_lucky_wheel", 0);
    }

    final long getDayRewardTapTime() {
        return prefs.getLong("day_show_reward_tap", 0);
    }

    final long getDayLuckyWheelTime() {
        return prefs.getLong("day_show_lucky_wheel", 0);
    }

    /**
     * Records the day and stamps the current time as the last check-in, in two separate apply()
     * commits.
     */
    final void saveCheckin(int day) {
        prefs.edit().putInt("checkin_day", day).apply();
        prefs.edit().putLong("checkin_last_time", System.currentTimeMillis()).apply();
    }

    final int getCheckinDay() {
        return prefs.getInt("checkin_day", 0);
    }

    final long getCheckinLastTime() {
        return prefs.getLong("checkin_last_time", 0);
    }

    /**
     * True until the stored expiry passes; with nothing stored the expiry reads as 0, so the
     * result is false.
     */
    final boolean isValidExactDate() {
        long validTime = prefs.getLong("exact_date_valid_time", 0);
        Log.i(logTag, "isValidExactDate: validTime = " + validTime);
        Log.i(logTag, "isValidExactDate: currentTime = " + System.currentTimeMillis());
        return validTime >= System.currentTimeMillis();
    }

    final long getExactDate() {
        return prefs.getLong("exact_date", 0);
    }

    /**
     * The saved date counts as valid for five minutes: for example, time 1,000,000 stores a valid
     * time of 1,300,000, and isValidExactDate turns false once the clock passes that.
     */
    final void setExactDate(long time) {
        prefs.edit().putLong("exact_date", time).apply();
        long validTime = time + TimeUnit.MINUTES.toMillis(5);
        prefs.edit().putLong("exact_date_valid_time", validTime).apply();
    }

    final void setPointReceive(int point) {
        prefs.edit().putInt("point_receive", point).apply();
    }

    final int getPointReceive() {
        return prefs.getInt("point_receive", 0);
    }

    /**
     * Unlike the other flags here, this one reads as true when it has never been written.
     */
    final boolean isLastEarnPoint() {
        return prefs.getBoolean("last_earn_point", true);
    }

    final void setLastEarnPoint(boolean is) {
        prefs.edit().putBoolean("last_earn_point", is).apply();
    }

    final long getDayX2PointTime() {
        return prefs.getLong("day_show_x2_point", 0);
    }

    final void setDayX2PointTime(long time) {
        prefs.edit().putLong("day_show_x2_point", time).apply();
    }

    final void setCountdownRewardTap(int number) {
        prefs.edit().putInt("countdown_reward_tap", number).apply();
    }

    final int getCountdownRewardVideo() {
        return prefs.getInt("countdown_reward_video", 0);
    }

    final void setCountdownRewardVideo(int number) {
        prefs.edit().putInt("countdown_reward_video", number).apply();
    }

    final int getCountdownRewardTap() {
        return prefs.getInt("countdown_reward_tap", 0);
    }

    final boolean isRewardedTap() {
        return prefs.getBoolean("rewarded_tap", false);
    }

    final void setRewardedTap(boolean is) {
        prefs.edit().putBoolean("rewarded_tap", is).apply();
    }

    /**
     * Extends the ad-free period by the given hours. A still-future end time is extended; an
     * expired or missing one (the fallback is now) counts from now. For example, an end 2 hours
     * ahead plus 3 gives 5 hours ahead, while an end 1 hour ago plus 3 gives 3 hours ahead.
     */
    final void addRemoveAdHours(int time) {
        long currentEndTime = prefs.getLong("remove_ad_end_time", System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        if (currentEndTime > System.currentTimeMillis()) {
            calendar.setTimeInMillis(currentEndTime);
        }
        calendar.add(Calendar.HOUR, time);
        prefs.edit().putLong("remove_ad_end_time", calendar.getTimeInMillis()).apply();
    }

    /**
     * Always counts from now and replaces any remaining period; unit is a Calendar field constant
     * such as Calendar.DAY_OF_MONTH.
     */
    final void addRemoveAdTime(int unit, int time) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(unit, time);
        prefs.edit().putLong("remove_ad_end_time", calendar.getTimeInMillis()).apply();
    }

    /**
     * With no end time stored, the fallback equals now, so the strict comparison gives false.
     */
    final boolean isRemoveAdActive() {
        long currentTime = System.currentTimeMillis();
        long endTime = prefs.getLong("remove_ad_end_time", currentTime);
        return currentTime < endTime;
    }

    /**
     * Returns now when nothing is stored, so callers see a period that has already ended.
     */
    final long getRemoveAdEndTime() {
        return prefs.getLong("remove_ad_end_time", System.currentTimeMillis());
    }
}
