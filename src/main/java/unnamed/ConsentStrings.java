/*
 * Holds one public constant, placeholder, which is always null.
 */
package unnamed;

public class ConsentStrings {
    public static final String placeholder = null;
}
