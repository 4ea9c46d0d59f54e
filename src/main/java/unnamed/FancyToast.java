/*
 * Builds a plain Toast whose custom layout shows the message, a background chosen by type and an
 * icon. makeText picks the background and icon from the type number, and the public int fields
 * name the six types. The result is an ordinary Toast, not a FancyToast, so the protected
 * constructor plays no part in makeText.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.vpnclient.feedback.R;

public final class FancyToast extends Toast {
    public static int SUCCESS = 1;
    public static int WARNING = 2;
    public static int ERROR = 3;
    public static int INFO = 4;
    public static int DEFAULT = 5;
    public static int CONFUSING = 6;

    protected FancyToast() {
        super(null);
    }

    public static Toast makeText(Context context, String message, int duration, int type) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        // Inflated with no parent, so layout params from the XML root are not applied; the toast
        // hosts the view through setView.
        View layout = LayoutInflater.from(context).inflate(R.layout.fancytoast_layout, null, false);
        TextView textView = layout.findViewById(R.id.toast_text);
        ConstraintLayout typeLayout = layout.findViewById(R.id.toast_type);
        ImageView iconView = layout.findViewById(R.id.toast_icon);
        textView.setText(message);
        // the type is matched against the fixed values 1..6, not the mutable fields above
        if (type == 1) {
            typeLayout.setBackgroundResource(R.drawable.success_shape);
            iconView.setImageResource(R.drawable.ic_check_black_24dp);
        } else if (type == 2) {
            typeLayout.setBackgroundResource(R.drawable.warning_shape);
            iconView.setImageResource(R.drawable.ic_pan_tool_black_24dp);
        } else if (type == 3) {
            typeLayout.setBackgroundResource(R.drawable.error_shape);
            iconView.setImageResource(R.drawable.ic_clear_black_24dp);
        } else if (type == 4) {
            typeLayout.setBackgroundResource(R.drawable.info_shape);
            iconView.setImageResource(R.drawable.ic_info_outline_black_24dp);
        } else if (type == 5) {
            typeLayout.setBackgroundResource(R.drawable.default_shape);
            // The default type hides the icon instead of setting one.
            iconView.setVisibility(View.GONE);
        } else if (type == 6) {
            typeLayout.setBackgroundResource(R.drawable.confusing_shape);
            iconView.setImageResource(R.drawable.ic_refresh_black_24dp);
        }

        // Any other type number keeps the layout's own background and icon.
        toast.setView(layout);
        return toast;
    }
}
