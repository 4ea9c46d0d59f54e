/*
 * Resolves resources by name at runtime against the context's package, instead of through compiled
 * R fields. Lookups return 0 for names that Resources.getIdentifier cannot find.
 * obtainStyleableByName uses reflection on the package's R$styleable class to get a styleable
 * array.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class ResourceUtils {

    public static int getPlaceholderIconId(Context context) {
        return getDrawableId(context, "cp_vector_placeholder_icon");
    }

    public static int getIdByName(Context context, String layoutName) {
        return context.getResources()
                .getIdentifier(layoutName, "id", context.getPackageName());
    }

    public static TypedArray obtainStyleableByName(Context context, String styleName, AttributeSet attrs, int defStyleAttr) {
        //获取R.styleable所有field
        final Class<?> clazz;
        try {
            // Looks the class up from the context's package name, so it needs an R class under
            // that name. A missing class or field, or any other error, returns null.
            clazz = Class.forName(context.getPackageName() + ".R$styleable");
            final Field[] fields = clazz.getFields();
            for (Field field : fields) {
                if (field.getName().equals(styleName)) {
                    int[] styleable = (int[]) field.get(null);
                    // A positive defStyleAttr is used as the default style attribute with no
                    // default style resource; otherwise only the attributes are resolved. The
                    // caller owns the returned TypedArray and must recycle it.
                    return defStyleAttr > 0 ?
                            context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0) :
                            context.obtainStyledAttributes(attrs, styleable);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getPlaceholderBannerId(Context context) {
        return getDrawableId(context, "cp_vector_placeholder_banner");
    }

    public static String getStringByName(Context context, String strName) {
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        int id = context.getResources().getIdentifier(strName, "string", context.getPackageName());
        return context.getString(id);
    }

    public static int getLayoutId(Context context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getDimenId(Context context, String dimenName) {
        return context.getResources().getIdentifier(dimenName, "dimen", context.getPackageName());
    }

    public static int getColorId(Context context, String colorName) {
        return context.getResources().getIdentifier(colorName, "color", context.getPackageName());
    }
}
