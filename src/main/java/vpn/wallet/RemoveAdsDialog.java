/*
 * Dialog offering three ways to spend points on ad removal, each button labelled with its price
 * from VpnWallet. bindViews reads the three prices once and shows each as a negative number, such
 * as "-50" for a price of 50. It then gives every button a click handler that passes the captured
 * price and a fixed pair of values to the RemoveAdsListener, then logs an analytics event.
 */
package vpn.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

final class RemoveAdsDialog extends BaseDialog {
    private RemoveAdsListener listener;

    RemoveAdsDialog(Context context, RemoveAdsListener listener) {
        super(context);
        this.listener = listener;
        // dialog comes from BaseDialog; the background is set only when it already has a window.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.vwa_dialog_background);
        }
    }

    /**
     * Sends 1 and 5 as the last two onSpend values; the 60- and 30-minute handlers send 60 or 30
     * together with 12.
     */
    private void onOneDayClick(final int point, View view) {
        listener.onSpend(point, 1, 5);
        FirebaseAnalytics.getInstance(context).logEvent("VWA_REMOVE_ADS_1_DAY", new Bundle());
    }

    private void onSixtyMinuteClick(final int point, View view) {
        listener.onSpend(point, 60, 12);
        FirebaseAnalytics.getInstance(context).logEvent("VWA_REMOVE_ADS_60_MINUTE", new Bundle());
    }

    private void onThirtyMinuteClick(final int point, View view) {
        listener.onSpend(point, 30, 12);
        FirebaseAnalytics.getInstance(context).logEvent("VWA_REMOVE_ADS_30_MINUTE", new Bundle());
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.vwa_dialog_remove_ad;
    }

    @Override
    protected final void bindViews(View view) {
        Button mButton30M;
        Button mButton60M;
        Button mButton1D;
        mButton30M = view.findViewById(R.id.wva_bt_30m_cta);
        mButton60M = view.findViewById(R.id.wva_bt_60m_cta);
        mButton1D = view.findViewById(R.id.wva_bt_1d_cta);

        // Prices are captured when the views are bound, so a later change in VpnWallet reaches
        // neither the labels nor the amounts spent until bindViews runs again.
        final int point30M = VpnWallet.get().getPointRemoveAds30Minutes();
        final int point60M = VpnWallet.get().getPointRemoveAds60Minutes();
        final int point1D = VpnWallet.get().getPointRemoveAds1Day();

        mButton30M.setText(String.format(Locale.getDefault(), "-%d", point30M));
        mButton60M.setText(String.format(Locale.getDefault(), "-%d", point60M));
        mButton1D.setText(String.format(Locale.getDefault(), "-%d", point1D));

        mButton30M.setOnClickListener(v -> onThirtyMinuteClick(point30M, v));

        mButton60M.setOnClickListener(v -> onSixtyMinuteClick(point60M, v));

        mButton1D.setOnClickListener(v -> onOneDayClick(point1D, v));
    }
}
