/*
 * Resolves resource ids by name through reflection over the consent library's generated R classes,
 * and checks whether an id refers to a resource. Each typed lookup delegates to getResourceId, so
 * an unknown name surfaces as NoSuchFieldException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;

import net.valvinex.common.internal.consent.R;

public final class ResourceUtil {

    /**
     * Reads the static int field with the given name from an R class.
     */
    public static int getResourceId(Class clazz, String name) throws IllegalAccessException, NoSuchFieldException {
        // getField finds only public fields, including inherited ones. A missing name throws here
        // before any read.
        Field field = clazz.getField(name);
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
        // null is passed as the instance because R fields are static.
        return field.getInt(null);
    }

    public static int getLayoutId(String name) throws IllegalAccessException, NoSuchFieldException {
        return getResourceId(R.layout.class, name);
    }

    public static boolean isResourceValid(Context context, int resId) {
        boolean exist = false;
        try {
            // getResourceName throws NotFoundException for an unknown id, such as -1. That
            // exception is caught, so the method reports false instead.
            if (context.getResources().getResourceName(resId) != null) {
                exist = true;
            }
        } catch (Resources.NotFoundException ignored) {
        }
        return exist;
    }

    /**
     * Get resource id from name
     *
     * @param name a string
     * @return id
     * @throws IllegalAccessException IAE
     * @throws NoSuchFieldException   NSFE
     */
    public static int getViewId(String name) throws IllegalAccessException, NoSuchFieldException {
        return getResourceId(R.id.class, name);
    }

    public static int getStringId(String name) throws IllegalAccessException, NoSuchFieldException {
        return getResourceId(R.string.class, name);
    }

    public static int getColorId(String name) throws IllegalAccessException, NoSuchFieldException {
        return getResourceId(R.color.class, name);
    }

}
