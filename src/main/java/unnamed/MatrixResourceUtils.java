/*
 * Resolves app resources by name or id and wraps each lookup so failures are logged and turned
 * into sentinel values instead of thrown. Name-based helpers first map a name to an id in the
 * app's own package, then read the color or dimension for that id. Styleable attribute arrays are
 * found by scanning the generated R$styleable class reflectively.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import androidx.core.content.ContextCompat;

public class MatrixResourceUtils {
    public static int getColor(Context context, int id) {
        int color = -1;
        try {
            return ContextCompat.getColor(context, id);
        } catch (Exception e) {
            e.printStackTrace();
            return color;
        }
    }

    public static int getIdByName(Context context, String desc) {
        return getIdentifier(context,desc,"id");
    }

    private static int getIdentifier(Context context, String desc, String defType) {
        int id = -1;
        try {
            // getIdentifier returns 0 when no resource matches, so callers get 0 for an unknown
            // name and -1 only when the lookup itself throws.
            return context.getResources().getIdentifier(desc, defType, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return id;
        }
    }

    // Looks up the styleable array by name through reflection on the app's R class
    public static TypedArray obtainStyleable(Context context, String attrs, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray typedArray = null;
        try {
            // Only the first field whose name equals attrs is used; with no match the loop ends
            // and the method returns null below.
            for (Field field : Class.forName(context.getPackageName() + ".R$styleable").getFields()) {
                if (field.getName().equals(attrs)) {
                    int[] styleableAttrs = (int[]) field.get(null);
                    // A positive defStyleAttr selects the overload that also applies that default
                    // style attribute; zero or a negative value reads only the given attribute set
                    // and theme.
                    if (defStyleAttr > 0) {
                        return context.obtainStyledAttributes(attributeSet, styleableAttrs, defStyleAttr, 0);
                    }
                    return context.obtainStyledAttributes(attributeSet, styleableAttrs);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // Null here too, so a caller can't tell a failed reflective lookup from a name with no
            // match.
            return typedArray;
        }

        return null;
    }

    public static float getDimension(Context context, int id) {
        float dimension = -1.0f;
        try {
            return context.getResources().getDimension(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return dimension;
        }
    }

    public static int getLayoutId(Context context, String desc) {
        return getIdentifier(context,desc,"layout");
    }

    public static int getColorId(Context context,String desc){
        return getIdentifier(context,desc,"color");
    }

    public static int getDimenId(Context context,String desc){
        return getIdentifier(context,desc,"dimen");
    }

    public static int getColorByName(Context context, String desc){
        // An unknown name yields id 0, which ContextCompat.getColor rejects with an exception, so
        // the result becomes -1.
        return getColor(context,getColorId(context,desc));
    }

    public static float getDimensionByName(Context context, String desc) {
        return getDimension(context, getDimenId(context, desc));
    }
}
