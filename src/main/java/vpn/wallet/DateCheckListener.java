/*
 * Callback carrying a count and a pending value through onDone.
 */
package vpn.wallet;

public interface DateCheckListener {
    void onDone(int count, int pending);
}
