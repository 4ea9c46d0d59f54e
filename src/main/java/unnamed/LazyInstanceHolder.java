/*
 * Holds one LazyInstance, created when this class is first initialized.
 */
package unnamed;

class LazyInstanceHolder {
    static final LazyInstance instance = new LazyInstance();
}
