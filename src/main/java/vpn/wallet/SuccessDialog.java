/*
 * Shows the result of a RewardDialog and decides when its points are written to the host's store.
 * showContent chooses between the unlucky wheel view, a plain result, and a result with the x2
 * button. For a plain result with an available reward, its dismiss listener records the base
 * points unconditionally; when doubling is offered, recordOnDismiss decides. Tapping x2 first
 * checks the exact and device days through DateUtil, then loads a RewardX2Ad and shows a loading
 * dialog until the video finishes. The point-amount constructor skips all of this and works only
 * with show() and show(String).
 */
package vpn.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import vpn.wallet.database.WalletHistory;

/**
 * Reward result dialog. It offers doubling through a video and records the base points when it
 * closes without doubling. Built with a point amount instead of a host, it shows that amount, or a
 * congratulation text through show(String), in the x2 layout.
 */
public final class SuccessDialog extends BaseDialog {

    public interface Listener {
        void openServerList(Context context);
    }

    private final String tag = "SuccessDialog";

    /**
     * Null for dialogs built with a point amount; show uses that to choose the plain path.
     */
    private RewardDialog host;

    private TextView titleText;

    private TextView contentText;

    private ImageView pointIcon;

    private Button x2Button;

    private TextView doneButton;

    private TextView tryAgainButton;

    private ViewGroup x2Layout;

    /**
     * Null when VpnWallet has no reward video loader, which turns the x2 action into a no-op after
     * the day check.
     */
    private RewardX2Ad videoHelper;

    /**
     * Once x2 is tapped this stays true for the rest of the dialog's life.
     */
    private Boolean x2Clicked = false;

    private RewardLoadingDialog x2Dialog;

    private int points;
    /**
     * The x2 layout's views, set only by the point amount constructor.
     */
    private TextView pointsText, okButton, descText;
    private ImageView iconView;

    SuccessDialog(RewardDialog host) {
        super(host.context);
        final Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawableResource(R.drawable.vwa_dialog_background);
        }
        this.host = host;
        if(VpnWallet.get().getRewardVideoLoader() != null){
            videoHelper = new RewardX2Ad(host);
        }
        // initView reads the bound views, so they must already be set when the constructor reaches
        // it.
        initView();
    }

    public SuccessDialog(Context context, int points) {
        super(context);
        this.points = points;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.vwa_dialog_background);
        }
        // Replaces the success layout that the base inflated before the dialog is first shown.
        View view = LayoutInflater.from(context).inflate(R.layout.vwa_dialog_x2, null, false);
        bindX2Views(view);
        dialog.setView(view);
    }

    private void onOkClicked(View v) {
        dismiss();
    }

    private void bindX2Views(View view) {
        pointsText = view.findViewById(R.id.vwa_tv_point_x2);
        okButton = view.findViewById(R.id.vwa_bt_ok);
        descText = view.findViewById(R.id.vwa_tv_desc);
        iconView = view.findViewById(R.id.vwa_icon_point);

        // The amount is formatted once at construction; show(String) later overwrites that text.
        String pointName = context.getString(R.string.vwa_common_point_name);
        pointsText.setText(context.getString(R.string.vwa_success_dialog_point, points, pointName));
        okButton.setOnClickListener(this::onOkClicked);
    }

    public final void show(String desc) {
        // Needs the views bound by the point-amount constructor; on a host-built dialog they are
        // null.
        pointsText.setText(R.string.vwa_x2_point_dialog_tv_point_congratulations);
        descText.setText(desc);
        iconView.setImageResource(R.drawable.vwa_x2_point_dialog_icon);
        super.show();
    }

    private void onX2Result(final int exactTime, final int deviceTime) {
        // If the days disagree, the dialog warns about the device date and leaves the reward
        // unchanged.
        if (exactTime != deviceTime) {
            final DateCheckDialog d = new DateCheckDialog(host.context);
            d.show();
            return;
        }
        if (videoHelper == null) {
            return;
        }
        x2Clicked = true;
        videoHelper.load();
        // The pending flag asks the helper to show the video once it loads; onVideoFinished clears
        // it.
        videoHelper.setShowPending(true);
        // Both the loading dialog's callback and its dismissal call onVideoFinished, so the
        // pending show is dropped however the loading dialog ends.
        x2Dialog = new RewardLoadingDialog(context, () -> onVideoFinished()) {
            @Override
            protected void onDismissed(DialogInterface dialog) {
                super.onDismissed(dialog);
                onVideoFinished();
            }
        };
        x2Dialog.show();
        // Called after show, so touches outside the dialog no longer cancel it.
        x2Dialog.disableCancelOnTouchOutside();
        final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(host.context);
        final Bundle bundle = new Bundle();
        // The event carries an empty bundle.
        analytics.logEvent("VWA_CLICK_X2_POINT", bundle);
    }

    private void recordOnDismiss(DialogInterface dialog) {
        // Example: with x2 tapped and the video ready at dismissal, nothing is recorded here. With
        // x2 tapped but the video not ready, the base points are recorded as if x2 was never
        // pressed. Nothing is recorded when the host's reward is unavailable.
        final boolean videoFailed = videoHelper != null && !videoHelper.isReady();
        final boolean needRecordPoint = host.isRewardAvailable() && (!x2Clicked || videoFailed);
        if (needRecordPoint) {
            final WalletHistory result = new WalletHistory(0, host.getRewardType(), false, host.earningPoint());
            host.store.recordTransaction(result);
        }
    }

    private void onTryAgainClicked(View v) {
        // The host shows again before this dialog is dismissed, so a new round starts right away.
        host.show();
        dismiss();
    }

    private void recordOnCancel(DialogInterface dialog) {
        // Registered only when the host's reward is available, so it records the base points
        // without further checks.
        final WalletHistory result = new WalletHistory(0, host.getRewardType(), false, host.earningPoint());
        host.store.recordTransaction(result);
    }

    private void onDoneClicked(View v) {
        dismiss();
    }

    private void onX2Clicked(View v) {
        // The day check is asynchronous; onX2Result runs when DateUtil answers.
        DateUtil.getExactTime(host.context, this::onX2Result);
    }

    private void initView() {
        Log.i(tag, "initView: " + host.earningPoint());
        final String pointName = context.getString(R.string.vwa_common_point_name);
        this.titleText.setText(host.context.getString(R.string.vwa_success_dialog_point, host.earningPoint(), pointName));
        this.contentText.setText(host.context.getString(R.string.vwa_success_dialog_content_x2, host.earningPoint(), pointName));
        // The x2 layout's visibility changes here only when the last-earn flag is set; otherwise
        // it keeps its layout default until showContent.
        if (AdsChecker.getInstance(context).isLastEarnPoint()) {
            this.x2Layout.setVisibility(host.isRewardAvailable() ? View.VISIBLE : View.GONE);
        }
        x2Button.setOnClickListener(v -> onX2Clicked(v));
        doneButton.setOnClickListener(v -> onDoneClicked(v));
        tryAgainButton.setOnClickListener(v -> onTryAgainClicked(v));
    }

    final void onVideoFinished() {
        if (videoHelper != null) {
            videoHelper.setShowPending(false);
        }
    }

    private boolean bindWheelResult() {
        // A wheel result of 0 points shows the unlucky view with a try-again button, hides done
        // and x2, and shows the dialog; returning true tells showContent to stop.
        if (host instanceof RewardWheel && host.earningPoint() == 0) {
            titleText.setText(R.string.vwa_success_dialog_wheel_unlucky_title);
            pointIcon.setImageResource(R.drawable.vwa_success_dialog_ic_sad);
            contentText.setText(R.string.vwa_success_dialog_wheel_unlucky_content);
            tryAgainButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.GONE);
            x2Layout.setVisibility(View.GONE);
            super.show();
            return true;
        }
        // The lucky branch restores the buttons and icon, since an earlier unlucky show may have
        // changed them on this same dialog.
        tryAgainButton.setVisibility(View.GONE);
        pointIcon.setImageResource(R.drawable.vwa_lucky_wheel_dialog_reward_ic_coint_center);
        doneButton.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.vwa_dialog_success;
    }

    @Override
    protected final void bindViews(View view) {
        this.titleText = view.findViewById(R.id.vwa_tv_point);
        this.contentText = view.findViewById(R.id.vwa_tv_desc);
        pointIcon = view.findViewById(R.id.vwa_icon_point);

        this.x2Button = view.findViewById(R.id.vwa_bt_x2_point);
        this.doneButton = view.findViewById(R.id.vwa_bt_done);
        this.tryAgainButton = view.findViewById(R.id.vwa_bt_try_again);

        this.x2Layout = view.findViewById(R.id.vwa_layout_x2_point);
    }

    @SuppressWarnings("SameParameterValue")
    public final void showContent(boolean showX2Text) {
        if (bindWheelResult()) return;

        final String pointName = context.getString(R.string.vwa_common_point_name);
        this.titleText.setText(host.context.getString(R.string.vwa_success_dialog_point, host.earningPoint(), pointName));
        // The x2 button needs both the last-earn flag and an available reward.
        final boolean showX2Button = AdsChecker.getInstance(context).isLastEarnPoint() && host.isRewardAvailable();

        final int timeRemove;
        final int checkinDay = AdsChecker.getInstance(context).getCheckinDay();
        // A check-in day of 4 uses the D4 ad-free time; any other day uses the D7 one.
        if (checkinDay == 4) {
            timeRemove = VpnWallet.get().getD4RemoveAdTime();
        } else {
            timeRemove = VpnWallet.get().getD7RemoveAdTime();
        }

        String timeStr;
        // Both 1 and 0 hours use the singular text; for example, 3 uses the plural.
        if (timeRemove > 1) {
            timeStr = context.getString(R.string.vwa_common_time_unit_hour_plural, timeRemove);
        } else {
            timeStr = context.getString(R.string.vwa_common_time_unit_hour_singular, timeRemove);
        }

        // showX2Text chooses the remove-ad texts, which add the hour string; both pairs of texts
        // also vary with showX2Button.
        final String x2RemoveAdText = host.context.getString((showX2Button) ? R.string.vwa_success_dialog_content_x2_remove_ad : R.string.vwa_success_dialog_content_remove_ad, host.earningPoint(), pointName, timeStr);
        final String x2Text = host.context.getString((showX2Button) ? R.string.vwa_success_dialog_content_x2 : R.string.vwa_success_dialog_content, host.earningPoint(), pointName);
        if (!showX2Button) {
            this.x2Layout.setVisibility(View.GONE);
            this.contentText.setText((showX2Text) ? x2RemoveAdText : x2Text);
            if (host.isRewardAvailable()) {
                // Cancelling also dismisses, so the reward is recorded however the dialog closes.
                dialog.setOnDismissListener(this::recordOnCancel);
            }
            super.show();
        } else {
            this.x2Layout.setVisibility(View.VISIBLE);
            // recordOnDismiss then decides whether the base points are recorded.
            dialog.setOnDismissListener(d -> recordOnDismiss(d));
            this.contentText.setText((showX2Text) ? x2RemoveAdText : x2Text);
            super.show();
        }
    }

    /**
     * Without a host this shows the point amount the dialog was built with.
     */
    @Override
    public final void show() {
        if (host == null) {
            super.show();
            return;
        }
        // Hosted dialogs always go through showContent without the remove-ad text.
        showContent(false);
    }

    public final void createContentView() {
        // createContentView and releaseX2 both just close the x2 loading dialog when one exists.
        if (x2Dialog != null) {
            x2Dialog.dismiss();
        }
    }

    public final void releaseX2(){
        if(x2Dialog != null){
            x2Dialog.dismiss();
        }
    }
}
