/*
 * Supplies a CharSequence on demand through its single getText method.
 */
package unnamed;

public interface TextProvider {
    CharSequence getText();
}
