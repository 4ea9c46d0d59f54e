package vpn.wallet;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows a point amount, or a congratulation text through showCongratulations.
 */
public final class SuccessDialog extends BaseDialog {
    private int points;
    /**
     * Assigned in bindViews during the super constructor. These fields must keep no initializers,
     * or the views would be reset to null.
     */
    private TextView pointsText, okButton, descText;
    private ImageView iconView;

    public SuccessDialog(Context context, int points) {
        super(context);
        this.points = points;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.vwa_dialog_background);
        }
    }

    private void onOkClicked(View v) {
        dismiss();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.vwa_dialog_x2;
    }

    /**
     * Runs before this.points is set, so the text built here uses 0.
     */
    @Override
    protected final void bindViews(View view) {
        pointsText = view.findViewById(R.id.vwa_tv_point_x2);
        okButton = view.findViewById(R.id.vwa_bt_ok);
        descText = view.findViewById(R.id.vwa_tv_desc);
        iconView = view.findViewById(R.id.vwa_icon_point);

        String pointName = context.getString(R.string.vwa_common_point_name);
        pointsText.setText(context.getString(R.string.vwa_success_dialog_point, points, pointName));
        okButton.setOnClickListener(this::onOkClicked);
    }

    /**
     * Calls super.show() directly so the congratulation text is not overwritten by the point text.
     */
    public final void showCongratulations(String desc) {
        pointsText.setText(R.string.vwa_x2_point_dialog_tv_point_congratulations);
        descText.setText(desc);
        iconView.setImageResource(R.drawable.vwa_x2_point_dialog_icon);
        super.show();
    }

    /**
     * Rebuilds the text with the real points, since the text set in bindViews used 0.
     */
    @Override
    public final void show() {
        String pointName = context.getString(R.string.vwa_common_point_name);
        pointsText.setText(context.getString(R.string.vwa_success_dialog_point, points, pointName));
        super.show();
    }
}
