package vpn.wallet;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Introduces the coins wallet. Its button closes the dialog and lets the listener open the wallet.
 */
public final class IntroductionDialog extends BaseDialog {

    public interface Listener {
        void onOpenWallet();
    }

    private final Listener listener;

    /**
     * This constructor is package-private, so only the wallet package creates the dialog. If there
     * is no window, the default background stays.
     */
    IntroductionDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.vwa_dialog_background);
        }
    }

    private void onOpenWalletClick(View view) {
        // The dialog is dismissed before the listener runs; with no listener, the button only
        // closes it.
        dismiss();
        if (listener != null) {
            listener.onOpenWallet();
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.vwa_dialog_introduction;
    }

    @Override
    protected final void bindViews(View view) {
        view.findViewById(R.id.vwa_bt_introduction_open_wallet).setOnClickListener(this::onOpenWalletClick);
    }

    final void open() {
        show();
    }

    final void close() {
        dismiss();
    }
}
