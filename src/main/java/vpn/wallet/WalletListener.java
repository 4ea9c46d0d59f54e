/*
 * Callback handing a single integer point value to updatePoint.
 */
package vpn.wallet;

public interface WalletListener {
    void updatePoint(int point);
}
