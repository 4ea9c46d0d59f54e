/*
 * Butterknife click binding for the disconnect dialog's positive button. DebouncingOnClickListener
 * filters rapid repeat taps before doClick runs, and doClick forwards to the dialog's
 * positive-button handler.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.dialogs.DisconnectVpnDialog;
import vpn.client.dialogs.DisconnectVpnDialog_ViewBinding;

public class DisconnectVpnClickListener extends DebouncingOnClickListener
{

    public DisconnectVpnClickListener(DisconnectVpnDialog_ViewBinding disconnectvpndialog_viewbinding, DisconnectVpnDialog disconnectvpndialog)
    {
        binding = disconnectvpndialog_viewbinding;
        dialog = disconnectvpndialog;
    }

    public void doClick(View view)
    {
        dialog.doPisitiveButtonclicked();
    }

    final DisconnectVpnDialog_ViewBinding binding;
    final DisconnectVpnDialog dialog;
}
