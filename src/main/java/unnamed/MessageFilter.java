/*
 * A single yes-or-no test; the router keeps a set of these.
 */
package unnamed;

public interface MessageFilter {
    boolean matches();
}
