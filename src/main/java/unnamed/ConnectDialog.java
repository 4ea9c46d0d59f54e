/*
 * Cancelable dialog that inflates the connect layout and wires two buttons. Connect-now forwards
 * to the ConnectListener given here, and share opens the share screen. Both handlers close the
 * dialog afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ConnectDialog extends DialogHelper
{

    public ConnectDialog(Context context, ConnectListener connectlistener)
    {
        super(context);
        listener = connectlistener;
    }

    protected View createDialogView()
    {
        View view = View.inflate(getContext(), R.layout.dialog_connect, null);
        TextView connectButton = view.findViewById(R.id.button_connect_now);
        TextView shareButton = view.findViewById(R.id.button_share);
        connectButton.setOnClickListener(new ConnectDialogConnectListener(this));
        shareButton.setOnClickListener(new ConnectDialogShareListener(this));
        return view;
    }

    protected boolean isCancelable()
    {
        return true;
    }

    public void onDialogDismissed()
    {
    }

    /**
     * Package-visible so ConnectDialogConnectListener can call it on click.
     */
    ConnectListener listener;
}
