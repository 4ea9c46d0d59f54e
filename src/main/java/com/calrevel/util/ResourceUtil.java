package com.calrevel.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.lang.reflect.Field;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups that return -1 or null on failure and print the stack trace instead of
 * throwing.
 */
public class ResourceUtil {
    /**
     * getIdentifier returns 0 for an unknown name; -1 is returned only when the lookup itself
     * throws.
     */
    private static int resolveId(Context context, String str, String str2) {
        try {
            return getResources(context).getIdentifier(str, str2, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private static Resources getResources(Context context) {
        return context.getResources();
    }

    /**
     * Only NotFoundException is caught; an id of -1 or 0 from a name lookup ends up here and
     * yields -1.
     */
    public static float getDimen(Context context, int i) {
        try {
            return getResources(context).getDimension(i);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return -1.0f;
        }
    }

    public static float getDimen(Context context, String str) {
        return getDimen(context, getDimenId(context, str));
    }

    /**
     * Unlike the other getters, this throws if the id is not found.
     */
    public static String getString(Context context, int i) {
        return getResources(context).getString(i);
    }

    public static String getString(Context context, String str) {
        return getString(context, getStringId(context, str));
    }

    public static int getStringId(Context context, String str) {
        return resolveId(context, str, "string");
    }

    public static Drawable getDrawable(Context context, int i) {
        try {
            return ContextCompat.getDrawable(context, i);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Drawable getDrawable(Context context, String str) {
        return getDrawable(context, getDrawableId(context, str));
    }

    public static int getDrawableId(Context context, String str) {
        return resolveId(context, str, "drawable");
    }

    public static int getDimenId(Context context, String str) {
        return resolveId(context, str, "dimen");
    }

    /**
     * A failed lookup returns -1, which is also the int value of opaque white, so callers cannot
     * tell the two apart.
     */
    public static int getColor(Context context, int i) {
        try {
            return ContextCompat.getColor(context, i);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int getColor(Context context, String str) {
        return getColor(context, getColorId(context, str));
    }

    public static int getColorId(Context context, String str) {
        return resolveId(context, str, "color");
    }

    public static int getId(Context context, String str) {
        return resolveId(context, str, "id");
    }

    public static int getLayoutId(Context context, String str) {
        return resolveId(context, str, "layout");
    }

    // Finds the styleable attribute array by name in the app's generated R class.
    public static TypedArray getTypeArray(Context context, String str, AttributeSet attributeSet, int i) {
        try {
            int[] iArr;
            // Reflects on the app's own R$styleable, so the name must match a declared styleable
            // exactly.
            Field[] fields = Class.forName(context.getPackageName() + ".R$styleable").getFields();
            for (Field field : fields) {
                if (!field.getName().equals(str)) {
                } else {
                    iArr = (int[]) field.get(null);

                // A positive i is used as the default style attribute; zero or less uses only the
                // attribute set.
                return i > 0 
                        ? context.obtainStyledAttributes(attributeSet, iArr, i, 0) 
                        : context.obtainStyledAttributes(attributeSet, iArr);
            }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Null when no field matches or reflection fails; callers must check for it.
        return null;
    }
}
