/*
 * Callback that the daily check-in dialog uses to open the wallet.
 */
package unnamed;

public interface WalletOpenListener
{

    public abstract void openWallet();
}
