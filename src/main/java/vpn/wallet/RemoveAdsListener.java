/*
 * Callback taking a point amount plus two more values from RemoveAdsDialog.
 */
package vpn.wallet;

interface RemoveAdsListener {
    void onSpend(int pointSpent, int day, int maxServer);
}
