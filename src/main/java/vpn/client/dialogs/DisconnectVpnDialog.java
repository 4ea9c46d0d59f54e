/*
 * Wraps an AlertDialog built from the dialog_disconnect2 layout, whose ad views and positive
 * button are bound by ButterKnife. The home fragment is held only through a weak reference.
 * Pressing the positive button asks that fragment to disconnect and then dismisses the dialog,
 * while show() opens the dialog only when it is not already visible.
 */
package vpn.client.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrevel.nativead.MatrixNativeAdView;

import java.lang.ref.WeakReference;

import androidx.appcompat.app.AlertDialog;

import vpn.client.R;
import vpn.client.fragment.FragmentHome;

public final class DisconnectVpnDialog {

    private Context context;
    private AlertDialog dialog;
    private WeakReference<FragmentHome> homeRef;

    @BindView(R.id.ad_container)
    MatrixNativeAdView layoutAdContainer;
    @BindView(R.id.layout_ads)
    ConstraintLayout layoutAd;
    @BindView(R.id.viewLine)
    View viewLine;

    /**
     * The fragment must be attached, because its activity supplies both the dialog context and the
     * inflation context.
     */
    public DisconnectVpnDialog(FragmentHome fragment) {
        this.context = fragment.getActivity();
        this.homeRef = new WeakReference<>(fragment);

        View customView = View.inflate(homeRef.get().getActivity(), R.layout.dialog_disconnect2, null);

        ButterKnife.bind(this, customView);

        dialog = new AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(customView)
                .create();

        dialog.setOnDismissListener(DisconnectVpnDialog::onDialogDismissed);
    }

    @OnClick(R.id.button_positive)
    public void doPisitiveButtonclicked() {

        // Disconnect is requested before dismissing. If the fragment has been collected, get()
        // returns null and the resulting exception is printed, leaving the dialog open.
        try {
            homeRef.get().onDisconnectRequested();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(){

        try {

            if(!dialog.isShowing()) {
                dialog.show();
            }

        }catch (Exception e){e.printStackTrace();}
    }



    private static void onDialogDismissed(DialogInterface dialog) {

    }
}
