/*
 * Hooks for a reward video being shown, hidden and finished.
 */
package vpn.wallet;

interface RewardVideoCallback {
    void onShow();
    void onHide();
    void onComplete();
}
