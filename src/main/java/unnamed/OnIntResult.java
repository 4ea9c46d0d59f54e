/*
 * Callback that receives a single int value.
 */
package unnamed;

public interface OnIntResult {
    void onValue(int value);
}
