/*
 * Source-only int constants naming two display styles, grid and vertical list.
 */
package vpn.wallet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Style {
    int GRID = 0;
    int VERTICAL_LIST = 1;
}
