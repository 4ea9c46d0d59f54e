package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.MatrixNativeAdViewListener;

/**
 * Shows a native ad view once its ad is drawn, unless its screen is already closing.
 */
public class NativeAdViewListenerImpl implements MatrixNativeAdViewListener {

    final Context context;

    public NativeAdViewListenerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onAdViewLoaded(MatrixNativeAdView view) {
        // With a context that is not an Activity, the view is always shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }
}
