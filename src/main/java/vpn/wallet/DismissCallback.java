/*
 * Receives the cancel press of RewardLoadingDialog, called just before that dialog dismisses.
 */
package vpn.wallet;

public interface DismissCallback {
    void onCancel();
}
