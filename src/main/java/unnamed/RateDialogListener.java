/*
 * Callback that RateDialog invokes from onDialogDismissed when a listener is set.
 */
package unnamed;

public interface RateDialogListener {
    void onDismiss();
}
