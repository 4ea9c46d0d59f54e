/*
 * Builds one failure dialog from the vwa_dialog_failure layout, which holds three alternative
 * panels: a choose-server panel, a many-time panel and a wait-time countdown panel. bindViews
 * stores every view. showFailure or showWaitTime then picks the visible panel, fills its texts and
 * wires its button before showing the dialog. Most buttons only dismiss the dialog; only the
 * choose-server case first opens VpnWalletActivity.
 */
package vpn.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

final class BannerAd extends BaseDialog {
    private View chooseServerLayout, manyTimeLayout, waitLayout;
    private TextView watchVideoText, getPointText, manyTimeText, manyTimeGetPointText;
    private TextView waitTimeDescText, hourText, minuteText, secondText, waitBackText, waitFooterText;

    private ImageView bannerImage, iconImage;

    BannerAd(Context context) {
        super(context);

        // The background is replaced only when the dialog already has a window; with a null window
        // the default background stays.
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.vwa_dialog_background);
        }
    }

    private void onWaitDismiss(View view) {
        dialog.dismiss();
    }

    private void onManyTimeDismiss(View view) {
        dialog.dismiss();
    }

    private void onNotPointDismiss(View view) {
        dialog.dismiss();
    }

    private void onChooseServerClick(View view) {
        Intent intent = new Intent(context, VpnWalletActivity.class);
        context.startActivity(intent);
        dialog.dismiss();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.vwa_dialog_failure;
    }

    @Override
    protected final void bindViews(View view) {
        chooseServerLayout = view.findViewById(R.id.vwa_layout_failure_dialog_choose_server);
        manyTimeLayout = view.findViewById(R.id.vwa_layout_failure_dialog_many_time);
        waitLayout = view.findViewById(R.id.vwa_layout_failure_dialog_wait_time);
        watchVideoText = view.findViewById(R.id.vwa_text_fail_watch_video);
        getPointText = view.findViewById(R.id.vwa_tv_get_a_point);
        bannerImage = view.findViewById(R.id.vwa_iv_banner_failure_dialog);

        iconImage = view.findViewById(R.id.vwa_iv_icon_failure_dialog);
        manyTimeText = view.findViewById(R.id.vwa_text_fail_many_time);
        manyTimeGetPointText = view.findViewById(R.id.vwa_tv_get_a_point_many_time);

        waitTimeDescText = view.findViewById(R.id.vwa_tv_top_desc_wait_time);
        hourText = view.findViewById(R.id.vwa_value_hour);
        minuteText = view.findViewById(R.id.vwa_value_minute);
        secondText = view.findViewById(R.id.vwa_value_second);
        waitBackText = view.findViewById(R.id.vwa_tv_back_wait_time);
        waitFooterText = view.findViewById(R.id.vwa_tv_desc_footer_wait_time);
    }

    /**
     * contain is the message and label the button text; type picks the panel and is matched
     * ignoring case. "choose_server" and "not_point" show the same panel and differ only in the
     * button action: open the wallet screen, or just dismiss. "many_time" copies both strings into
     * the many-time panel and swaps in its icon. Any other type changes no panel or listener, so
     * the dialog shows whatever panel the last call left visible.
     */
    final void showFailure(String contain, String label, String type) {
        getPointText.setText(label);
        watchVideoText.setText(contain);

        if (type.equalsIgnoreCase("choose_server")) {
            waitLayout.setVisibility(View.GONE);
            manyTimeLayout.setVisibility(View.GONE);
            chooseServerLayout.setVisibility(View.VISIBLE);
            getPointText.setOnClickListener(this::onChooseServerClick);
        }

        if (type.equalsIgnoreCase("not_point")) {
            waitLayout.setVisibility(View.GONE);
            manyTimeLayout.setVisibility(View.GONE);
            chooseServerLayout.setVisibility(View.VISIBLE);
            getPointText.setOnClickListener(this::onNotPointDismiss);
        }

        if (type.equalsIgnoreCase("many_time")) {
            manyTimeText.setText(contain);
            manyTimeGetPointText.setText(label);
            iconImage.setImageResource(R.drawable.vwa_failure_dialog_many_time_icon);

            waitLayout.setVisibility(View.GONE);
            manyTimeLayout.setVisibility(View.VISIBLE);
            chooseServerLayout.setVisibility(View.GONE);
            manyTimeGetPointText.setOnClickListener(this::onManyTimeDismiss);
        }

        super.show();
    }

    /**
     * Shows only the countdown panel with its footer hidden, writes h, m and s as two-digit
     * fields, and makes the back button dismiss.
     */
    public final void showWaitTime(String desc, String label, long h, long m, long s) {
        waitLayout.setVisibility(View.VISIBLE);
        manyTimeLayout.setVisibility(View.GONE);
        chooseServerLayout.setVisibility(View.GONE);
        waitFooterText.setVisibility(View.GONE);

        waitBackText.setText(label);
        // Values below 10 get a leading zero, so h = 5 prints "05" and h = 12 prints "12". The
        // seconds line tests the opposite condition and gives the same result.
        hourText.setText(String.format(h < 10 ? "0%d" : "%d", h));
        minuteText.setText(String.format(m < 10 ? "0%d" : "%d", m));
        secondText.setText(String.format(s >= 10 ? "%d" : "0%d", s));
        waitTimeDescText.setText(desc);
        bannerImage.setImageResource(R.drawable.vwa_failure_dialog_banner);
        waitBackText.setOnClickListener(this::onWaitDismiss);
        super.show();
    }

    /**
     * Shows the dialog without touching any panel, so it appears as the last showFailure or
     * showWaitTime call left it.
     */
    public final void show() {
        super.show();
    }
}
