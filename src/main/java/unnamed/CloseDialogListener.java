package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.dialogs.RecommendDialog;
import vpn.client.dialogs.RecommendDialog_ViewBinding;

/**
 * Debounced click on RecommendDialog's close button.
 */
public class CloseDialogListener extends DebouncingOnClickListener {
    final RecommendDialog_ViewBinding binding;
    final RecommendDialog dialog;

    public CloseDialogListener(RecommendDialog_ViewBinding binding, RecommendDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // Further taps on any debounced button are ignored until the main thread handles its next
        // message.
        dialog.onCloseDialogClicked();
    }
}
