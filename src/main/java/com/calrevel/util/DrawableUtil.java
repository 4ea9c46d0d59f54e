/*
 * Builds rounded button backgrounds. makeSelector pairs a darker pressed state with a default
 * state in the given color, and both share the corner radius.
 */
package com.calrevel.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {

    private static Drawable createCornerDrawable(int color, float corner) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(corner);
        return gradientDrawable;
    }

    /**
     * Scales each RGB channel by fraction and keeps alpha. With 0.8, a red of 200 becomes 160 and
     * 255 becomes 204. The min caps results for fractions above 1.
     */
    private static int darkenColor(int color, float fraction) {
        int alpha = Color.alpha(color);
        int red = Math.round((float) Color.red(color) * fraction);
        int green = Math.round((float) Color.green(color) * fraction);
        int blue = Math.round((float) Color.blue(color) * fraction);
        return Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
    }

    public static StateListDrawable makeSelector(int color, float corner) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, createCornerDrawable(darkenColor(color, 0.8f), corner));
        // An empty state set matches any state. StateListDrawable uses the first matching entry,
        // so pressed must be added before this one.
        selector.addState(new int[]{}, createCornerDrawable(color, corner));
        return selector;
    }
}
