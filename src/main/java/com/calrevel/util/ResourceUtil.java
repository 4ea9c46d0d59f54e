/*
 * Looks up Android resources for a Context, either by numeric id or by name. Name lookups first
 * resolve an id with Resources.getIdentifier in the context's package, then use the id overload.
 * The dimen, color and drawable getters print failures and return -1.0f, -1 or null, while the
 * string getters let exceptions reach the caller. getTypeArray finds a styleable int array in the
 * app's R class by reflection and obtains attributes with it.
 */
package com.calrevel.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.lang.reflect.Field;

import androidx.core.content.ContextCompat;

public class ResourceUtil {
    /**
     * getIdentifier returns 0 for an unknown name, so -1 comes only from an exception; a
     * misspelled name such as getDimen(ctx, "nope") goes through id 0, whose lookup throws
     * Resources.NotFoundException and yields -1.0f.
     */
    private static int resolveId(Context context, String name, String type) {
        try {
            return getResources(context).getIdentifier(name, type, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private static Resources getResources(Context context) {
        return context.getResources();
    }

    public static float getDimen(Context context, int id) {
        try {
            return getResources(context).getDimension(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return -1.0f;
        }
    }

    public static float getDimen(Context context, String name) {
        return getDimen(context, getDimenId(context, name));
    }

    /**
     * Not guarded: an unknown id, including the 0 from a failed name lookup, throws to the caller.
     */
    public static String getString(Context context, int id) {
        return getResources(context).getString(id);
    }

    public static String getString(Context context, String name) {
        return getString(context, getStringId(context, name));
    }

    public static int getStringId(Context context, String name) {
        return resolveId(context, name, "string");
    }

    public static Drawable getDrawable(Context context, int id) {
        try {
            return ContextCompat.getDrawable(context, id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Drawable getDrawable(Context context, String name) {
        return getDrawable(context, getDrawableId(context, name));
    }

    public static int getDrawableId(Context context, String name) {
        return resolveId(context, name, "drawable");
    }

    public static int getDimenId(Context context, String name) {
        return resolveId(context, name, "dimen");
    }

    public static int getColor(Context context, int id) {
        try {
            return ContextCompat.getColor(context, id);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int getColor(Context context, String name) {
        return getColor(context, getColorId(context, name));
    }

    public static int getColorId(Context context, String name) {
        return resolveId(context, name, "color");
    }

    public static int getId(Context context, String name) {
        return resolveId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return resolveId(context, name, "layout");
    }

    // Finds the styleable attribute array by name in the app's generated R class.
    public static TypedArray getTypeArray(Context context, String name, AttributeSet attributeSet, int defStyleAttr) {
        try {
            int[] styleableAttrs;
            // The class name is built from the context's package name; if no such class exists,
            // the Throwable handler below leaves the method returning null.
            Field[] fields = Class.forName(context.getPackageName() + ".R$styleable").getFields();
            for (Field field : fields) {
                if (!field.getName().equals(name)) {
                } else {
                    // The styleable fields are static, so no instance is needed.
                    styleableAttrs = (int[]) field.get(null);

                // A positive defStyleAttr is used as the default style attribute; zero or less uses only the
                // attribute set.
                return defStyleAttr > 0 
                        ? context.obtainStyledAttributes(attributeSet, styleableAttrs, defStyleAttr, 0) 
                        : context.obtainStyledAttributes(attributeSet, styleableAttrs);
            }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached when no field matches the name or any step fails; on success the caller owns the
        // TypedArray and should recycle it.
        return null;
    }
}
