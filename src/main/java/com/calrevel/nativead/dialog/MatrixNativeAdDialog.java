/*
 * Wraps a native ad in an AlertDialog whose layout holds an ad placeholder, a header, a clickable
 * body and a close icon. The constructor runs setUpDialog at once. That method fills the header
 * and body from the builder, builds and loads the ad into the placeholder, and creates the dialog;
 * showDialog then displays it. The dialog installs itself as the ad's listener and forwards each
 * of the four ad callbacks to whatever listener the ad had before.
 */
package com.calrevel.nativead.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrevel.CalreVelLogger;
import com.calrevel.Channel;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdListener;
import com.calrevel.nativead.MatrixNativeAdView;

import unnamed.MatrixResourceUtils;

public class MatrixNativeAdDialog implements MatrixNativeAdListener {

    Context context;
    /**
     * This stays null if setup threw in the constructor; showDialog checks for that and retries
     * setup.
     */
    Dialog dialog;
    MatrixNativeAdDialog$Builder builder;
    private MatrixNativeAd nativeAd;
    /**
     * The ad's listener from before this dialog replaced it. When it is null, the forwarded ad
     * callbacks are dropped.
     */
    private MatrixNativeAdListener listener;
    private View dialogView;
    private MatrixNativeAdView adView;

    /**
     * Any exception during setup is logged rather than thrown, which leaves dialog null for
     * showDialog to retry.
     */
    MatrixNativeAdDialog(MatrixNativeAdDialog$Builder builder) {
        try {
            this.builder = builder;
            this.context = this.builder.context;
            setUpDialog();
        } catch (Exception ex) {
            CalreVelLogger.getInstance(context).log(ex);
        }
    }

    private void setUpDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // Every view below is found by an id name looked up at run time, so the inflated layout
        // must contain each name used here.
        dialogView = LayoutInflater.from(context).inflate(MatrixResourceUtils.getLayoutId(context, "layout_dialog_template"), null, false);

        adView = dialogView.findViewById(MatrixResourceUtils.getIdByName(context, "ad_placeholder"));
        AppCompatImageView iconClose = dialogView.findViewById(MatrixResourceUtils.getIdByName(context, "iv_icon_close"));
        iconClose.setOnClickListener(new CloseIconClickListener(this));
        View viewBody = dialogView.findViewById(MatrixResourceUtils.getIdByName(context, "view_body"));
        viewBody.setOnClickListener(new BodyClickListener(this));

        final AppCompatImageView iconHeader = dialogView.findViewById(MatrixResourceUtils.getIdByName(context, "iv_header_icon"));
        final View viewHeader = dialogView.findViewById(MatrixResourceUtils.getIdByName(context, "view_header"));
        final AppCompatImageView iconBody = dialogView.findViewById(MatrixResourceUtils.getIdByName(context, "iv_body_icon"));
        final TextView tvHeaderTitle = dialogView.findViewById(MatrixResourceUtils.getIdByName(context, "tv_header_title"));
        final TextView tvBody = dialogView.findViewById(MatrixResourceUtils.getIdByName(context, "tv_body_content"));
        // Icons and the header background are applied unconditionally, so unset builder ints pass
        // zero to these calls; the title colour is applied only when set.
        iconHeader.setImageResource(builder.headerIcon);
        viewHeader.setBackgroundColor(builder.headerBackgroundColor);
        iconBody.setImageResource(builder.bodyIcon);
        if (builder.headerTitleColor != 0) {
            tvHeaderTitle.setTextColor(builder.headerTitleColor);
        }
        if (builder.headerTitle != null) {
            tvHeaderTitle.setText(builder.headerTitle);
        }
        // A String body takes precedence; the Spanned body is used only when no String was set.
        if (builder.bodyContent != null) {
            tvBody.setText(builder.bodyContent);
        } else if (builder.spannedBodyContent != null) {
            tvBody.setText(builder.spannedBodyContent);
        }

        if (builder.adOptionsBuilder != null) {
            // build nativead
            nativeAd = builder.adOptionsBuilder
                    .setAdView(adView, builder.adViewListener)
                    .build();
            // This must be read before setListener(this), so the caller's listener is kept for
            // forwarding rather than replaced by this dialog.
            listener = nativeAd.getListener();
            nativeAd.setListener(this);
            // Loading starts during construction, before showDialog, so the ad may already be
            // loaded when the dialog appears.
            nativeAd.load();
        }

        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
    }

    /**
     * Releases only the native ad; the dialog itself is not dismissed here.
     */
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onAdClicked(GenericNativeAd ad) {
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String errorMessage, int errorCode) {
        if (listener != null) {
            listener.onAdFailedToLoad(ad, channel, errorMessage, errorCode);
        }
    }

    @Override
    public void onAdImpression(GenericNativeAd ad) {
        if (listener != null) {
            listener.onAdImpression(ad);
        }
    }

    @Override
    public void onAdLoaded(GenericNativeAd ad) {
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public void showDialog() {
        // This branch runs only after a failed setup. It reinflates the layout and, when ad
        // options are set, builds and loads a new ad.
        if (dialog == null) {
            setUpDialog();
        }

        dialog.show();
    }
}
