/*
 * Marker annotation with no members. It is kept at runtime, applies to types, and is inherited by
 * subclasses of an annotated class.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface ViewPagerMarker {
}
