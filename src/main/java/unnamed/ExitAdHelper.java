/*
 * Preloads a native exit ad and shows it in a bottom-anchored exit dialog. loadExitAd requests the
 * ad only when config enables it. ExitAdLoadedListener stores the result in the shared static
 * nativeAd, which hasExitAd and bindNativeAd read. showExitDialog measures screen width, inflates
 * the exit layout by resource name, binds the ad into it and wires quitting: the quit button and
 * the back key both close the dialog and finish the activity. loadExitAd has to run well before
 * showExitDialog, since a dialog shown before the ad arrives has empty ad containers.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class ExitAdHelper {
    /**
     * Log tag shared with ExitAdLoadedListener.
     */
    static String TAG = "ExitAdRateDialog";

    /**
     * Set asynchronously by ExitAdLoadedListener; it is null until an ad loads, and each later
     * load replaces it.
     */
    static UnifiedNativeAd nativeAd;
    /**
     * Cached by showExitDialog for bindNativeAd to size the media area; it stays 0 if measuring
     * never succeeded, giving a zero-height media box.
     */
    private static int screenWidth;

    public ExitAdHelper() {
    }

    public static void loadExitAd(Context context) {
        AdConfig mAdConfig = AdConfig.getInstance();
        // With the live flag off no request is made, so nativeAd keeps whatever it already held.
        if (!mAdConfig.isAdEnabled("nt_exit_app_live")) {
            return;
        }
        String adUnitId = mAdConfig.getGadValue("nt_exit_app", "Y2EtYXBwLXB1Yi00OTg3MDQ3MjQwNDU5MzIzLzE5MzMzNjc2NTE=");
        // Loading is asynchronous: the loaded listener stores the ad, and ExitAdListener receives
        // load events with the context.
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(new ExitAdLoadedListener())
                .withAdListener(new ExitAdListener(context)).build();
        AdRequest.Builder builder = new AdRequest.Builder();
        // Each device id from AdDeviceUtil is registered as a test device, so those devices
        // receive test ads.
        for (String device : AdDeviceUtil.getDeviceList(context)) {
            builder.addTestDevice(device);
        }
        adLoader.loadAd(builder.build());
    }


    /**
     * Resolves a view id by name at runtime; getIdentifier returns 0 when the name is missing, and
     * findViewById(0) then yields null.
     */
    private static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * True once the loaded listener has stored an ad.
     */
    public static boolean hasExitAd() {
        return nativeAd != null;
    }

    public static void showExitDialog(Context context) {
        // An Activity is needed to finish on quit, so any other context shows nothing.
        if (!(context instanceof Activity)) return;
        try {
            Activity activity = (Activity) context;
            // A dialog cannot be shown on a finishing or destroyed activity, so the method returns
            // early.
            if (activity.isFinishing() || activity.isDestroyed()) {
                Log.i("RateMaker", "Activity Die!");
                return;
            }
            String packageName = context.getPackageName();
            // Measurement has its own try, so a failure here still shows the dialog using the
            // previously cached width.
            try {
                DisplayMetrics dm = new DisplayMetrics();
                ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Dialog isProgressDialogShowing = new Dialog(context);
            View rateDialogViewContent = LayoutInflater.from(context).inflate(context.getResources().getIdentifier(
                    "ex_ad_exit_view", "layout", packageName), null, false);
            bindNativeAd(context, rateDialogViewContent);

            rateDialogViewContent.findViewById(context.getResources().getIdentifier
                    ("tv_quit", "id", packageName)).setOnClickListener(new ExitDialogQuitListener(
                    isProgressDialogShowing, activity));
            Window currentWindow = isProgressDialogShowing.getWindow();
            if (currentWindow != null) {
                // ColorDrawable(0) makes the window background transparent, so only the layout's
                // own background shows.
                currentWindow.setBackgroundDrawable(new ColorDrawable(0));
            }
            // requestWindowFeature must come before setContentView, or Android throws.
            isProgressDialogShowing.requestWindowFeature(Window.FEATURE_NO_TITLE);
            isProgressDialogShowing.setContentView(rateDialogViewContent);
            // Not cancelable, so back does not simply close it; ExitKeyListener handles back and
            // also finishes the activity.
            isProgressDialogShowing.setCancelable(false);
            isProgressDialogShowing.setOnKeyListener(new ExitKeyListener(activity));
            isProgressDialogShowing.show();
            // Layout is set after show so it applies to the created window; the second call
            // overrides the first, leaving full width and wrapped height.
            currentWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            currentWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            currentWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "Show rate dialog error!");
        }
    }

    private static void bindNativeAd(Context context, View adView) {
        try {
            ImageView ivAppIcon = adView.findViewById(getResourceId(context, "native_ad_icon"));
            LinearLayout layoutMedia = adView.findViewById(getResourceId(context, "native_layout_media"));
            TextView tvAppName = adView.findViewById(getResourceId(context, "native_ad_title"));
            TextView tvDescription = adView.findViewById(getResourceId(context, "native_ad_body"));
            Button btnAction = adView.findViewById(getResourceId(context, "native_cta"));
            RelativeLayout layoutContent = adView.findViewById(getResourceId(context, "layout_content_ad"));
            LinearLayout rootView = adView.findViewById(getResourceId(context, "root_ad_view"));
            // Media area keeps a 16:9 ratio of screen width; width 1080 gives 1080 / 16 = 67,
            // times 9 = 603 px, because integer division happens first.
            RelativeLayout.LayoutParams mediaLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth / 16 * 9);
            layoutMedia.setLayoutParams(mediaLayoutParams);
            layoutMedia.requestLayout();
            // Cleared before the null check, so with no ad loaded the media and root containers
            // stay empty.
            layoutMedia.removeAllViews();
            rootView.removeAllViews();
            if (nativeAd == null) {
                return;
            }
            tvAppName.setText(nativeAd.getHeadline());
            tvDescription.setText(nativeAd.getBody());
            btnAction.setText(nativeAd.getCallToAction());
            // Wrapping the views in a UnifiedNativeAdView lets the SDK track clicks and
            // impressions on the registered asset views.
            UnifiedNativeAdView nativeAdView = new UnifiedNativeAdView(context);
            LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            nativeAdView.setLayoutParams(adViewLayoutParams);
            MediaView mediaView = new MediaView(context);
            layoutMedia.addView(mediaView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            NativeAd.Image icon = nativeAd.getIcon();

            // The icon asset is optional; without a drawable the icon view is hidden.
            if (icon != null && icon.getDrawable() != null) {
                ivAppIcon.setImageDrawable(icon.getDrawable());
            } else {
                ivAppIcon.setVisibility(View.GONE);
            }

            nativeAdView.setHeadlineView(tvAppName);
            nativeAdView.setMediaView(mediaView);
            nativeAdView.setCallToActionView(btnAction);
            nativeAdView.setBodyView(tvDescription);
            nativeAdView.setIconView(ivAppIcon);
            // setNativeAd comes after all asset views are registered so the SDK sees each of them.
            nativeAdView.setNativeAd(nativeAd);
            // A view can have only one parent, so layoutContent is detached before moving it;
            // otherwise addView throws IllegalStateException.
            ViewGroup parent = (ViewGroup) layoutContent.getParent();
            if (parent != null) {
                parent.removeView(layoutContent);
            }
            nativeAdView.addView(layoutContent);
            rootView.addView(nativeAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
