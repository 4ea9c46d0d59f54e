/*
 * Supplies theme colors chosen by a "dark" flag in the "theme" shared preferences. getInstance
 * builds a new object on each call, and every getColor reads the flag again, so a change takes
 * effect on the next lookup. getColor maps index 0 to the primary color, 1 to the blue accent and
 * any other value to the green color of the active mode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class ThemeColors {
    private final int darkGray;
    private int lightGray = Color.parseColor("#F7F7F7");
    private int darkBackground = 0;
    private int defaultTint = 0;
    private int darkAccentGreen = Color.parseColor("#50E366");
    private int darkAccentBlue = Color.parseColor("#007AFF");
    private int darkPrimary = Color.parseColor("#007AFF");
    private int lightBackground = Color.parseColor("#F7F7F7");
    private int lightDefault = 0;
    private int darkDefault = 0;
    private int lightGreen = Color.parseColor("#21D87A");
    private int lightAccentBlue = Color.parseColor("#007AFF");
    private int lightPrimary = Color.parseColor("#ff007aff");
    private int mutedGray = Color.parseColor("#696e73");
    private int secondaryGray = Color.parseColor("#676C73");
    private int defaultTextColor = 0;
    private int shadowColor = 0;
    private int darkSurface = Color.parseColor("#282f37");
    private int transparent = 0;
    /**
     * Used only to open the preferences, and held for the object's lifetime.
     */
    private Context context;
    private int translucentBlue;
    private int translucentBlueAlt;
    private int translucentGreen;

    private ThemeColors(Context context) {
        this.darkGray = Color.parseColor("#393d43");
        this.translucentGreen = Color.parseColor("#5550E366");
        this.translucentBlue = Color.parseColor("#55007AFF");
        this.translucentBlueAlt = Color.parseColor("#55007AFF");
        this.context = context;
        this.darkBackground = Color.parseColor("#23282e");
        this.defaultTint = -1;
        this.defaultTextColor = -1;
        this.shadowColor = -16777216;
    }

    public static ThemeColors getInstance(Context context) {
        return new ThemeColors(context);
    }

    private SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    /**
     * Defaults to light mode when the flag has never been written.
     */
    public boolean isDarkMode() {
        return getPreferences().getBoolean("dark", false);
    }

    public int getColor(int i) {
        return isDarkMode() ? getDarkColor(i) : getLightColor(i);
    }

    public int getLightColor(int i) {
        // getLightColor(5) and getLightColor(-1) both return lightGreen, because only 0 and 1 have
        // their own branches.
        return i == 0 ? this.lightPrimary : i == 1 ? this.lightAccentBlue : this.lightGreen;
    }

    public int getDarkColor(int i) {
        return i == 0 ? this.darkPrimary : i == 1 ? this.darkAccentBlue : this.darkAccentGreen;
    }
}
