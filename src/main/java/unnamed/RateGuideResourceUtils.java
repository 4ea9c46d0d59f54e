/*
 * Finds resources by name at runtime instead of through compiled R constants. The id, string and
 * layout lookups each call getIdentifier in the app's own package, and getIdentifier returns 0
 * when no resource has that name. getStyleable reaches the styleable arrays by reflection and
 * returns null when the name is absent or any step throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class RateGuideResourceUtils {

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    // Finds the styleable attribute array by field name in the app's R$styleable class.
    public static TypedArray getStyleable(Context context, String name, AttributeSet attrs, int defStyle) {
        try {
            // The class name is built from the package name, so this only works when the R class
            // lives in the same package as the application id.
            Field[] fields = Class.forName(context.getPackageName() + ".R$styleable").getFields();
            Field[] fieldArray = fields;
            int count = fields.length;

            for (int index = 0; index < count; ++index) {
                Field field = fieldArray[index];
                if (field.getName().equals(name)) {
                    int[] ret = (int[]) field.get(null);
                    // A positive defStyle is passed as the default style attribute, with no
                    // default style resource. Zero or a negative value uses the two-argument form.
                    return defStyle > 0 ? context.obtainStyledAttributes(attrs, ret, defStyle, 0) : context.obtainStyledAttributes(attrs, ret);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static TypedArray getStyleableDefault(Context context, String name, AttributeSet attrs) {
        return getStyleable(context, name, attrs, 0);
    }
}
