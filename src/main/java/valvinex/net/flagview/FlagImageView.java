package valvinex.net.flagview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Locale;

import vpn.client.R;

/**
 * Shows the flag of a country code from the drawable "flag_" plus the lower-case code. "BEST", the
 * best-choice entry, shows flag_best when the app has one and nothing otherwise.
 */
public class FlagImageView extends AppCompatImageView {

    public FlagImageView(Context context) {
        super(context);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows flag_missing for a country the app has no flag for. */
    public void setCountryCode(String countryCode) {
        // Locale.US keeps the name independent of the device language; under a Turkish locale "IN"
        // would lower-case to "ın" and match no drawable. getIdentifier gives 0 when no drawable
        // has the name.
        int flag = getResources().getIdentifier("flag_" + countryCode.toLowerCase(Locale.US), "drawable",
                getContext().getPackageName());
        // "BEST" without flag_best keeps 0, and setImageResource(0) clears the image.
        if (flag == 0 && !"BEST".equals(countryCode)) {
            flag = R.drawable.flag_missing;
        }
        setImageResource(flag);
    }
}
