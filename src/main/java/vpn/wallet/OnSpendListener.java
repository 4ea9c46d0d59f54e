package vpn.wallet;

/**
 * Told by VpnWallet.spend whether the balance covers the price: onSpend with the price when it
 * does, onFail when it does not or the balance could not be read.
 */
public interface OnSpendListener {
    /**
     * point is the price that was asked, not the balance left.
     */
    void onSpend(int point);

    void onFail();
}
