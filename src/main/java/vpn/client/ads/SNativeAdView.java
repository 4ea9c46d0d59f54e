/*
 * LinearLayout that inflates partial_admob_native and, as a NativeAdCallback, shows native ads
 * delivered to onNativeAdReady. Only the GAD channel is handled. The wrapped UnifiedNativeAd's
 * texts go into the inflated title, body and CTA views, and a fresh icon ImageView and MediaView
 * are created. The inflated content container is then moved inside a new UnifiedNativeAdView
 * placed in the root container. The root stays INVISIBLE from inflation until an ad is shown. If
 * inflation or lookup throws, the whole view is set GONE.
 */
package vpn.client.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevel.channel.admob.AdMobNativeCalreVel;
import com.calrevel.nativead.GenericNativeAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import unnamed.NativeAdCallback;

import vpn.client.R;

public class SNativeAdView extends LinearLayout implements NativeAdCallback {

    private LinearLayout iconContainer, adChoicesContainer;
    private TextView titleView, bodyView, ctaView;
    private LinearLayout rootView;
    private LinearLayout contentContainer;

    public SNativeAdView(Context context) {
        super(context);
        initViews();
    }

    public SNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        try {
            inflate(getContext(), R.layout.partial_admob_native, this);

            // Ids are resolved by resource name at runtime. If root_ad_view cannot be found, the
            // setVisibility call below throws and the catch hides this view.
            iconContainer = findViewById(findIdByName("native_ad_icon"));
            titleView = findViewById(findIdByName("native_ad_title"));
            bodyView = findViewById(findIdByName("native_ad_body"));
            ctaView = findViewById(findIdByName("native_cta"));
            adChoicesContainer = findViewById(findIdByName("native_adchoice_view"));
            contentContainer = findViewById(findIdByName("layout_content_ad"));
            rootView = findViewById(findIdByName("root_ad_view"));

            rootView.setVisibility(INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(GONE);
        }
    }

    /**
     * Looks the name up as an "id" resource in the app's own package; getIdentifier returns 0 when
     * no such name exists.
     */
    private int findIdByName(String idName) {
        return getResources().getIdentifier(idName, "id", getContext().getPackageName());
    }

    @Override
    public void onNativeAdReady(GenericNativeAd ad) {
        // Ads from any other channel are ignored and leave the view as it was.
        switch (ad.getChannel()) {

            case GAD:
                Log.i("NativeAdsView", "Chanel: " + ad.getChannel());
                try {
                    AdMobNativeCalreVel matrix = (AdMobNativeCalreVel) ad;
                    UnifiedNativeAd nativeAd = (UnifiedNativeAd) matrix.getNativeAd();
                    // Clearing these containers removes the icon and wrapper from an earlier ad,
                    // so repeated calls do not stack views.
                    iconContainer.removeAllViews();
                    adChoicesContainer.removeAllViews();
                    rootView.removeAllViews();
                    titleView.setText(nativeAd.getHeadline());
                    bodyView.setText(nativeAd.getBody());
                    ctaView.setText(nativeAd.getCallToAction());

                    UnifiedNativeAdView googleNativeAdView = new UnifiedNativeAdView(getContext());
                    // -1 is MATCH_PARENT in both directions.
                    googleNativeAdView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    MediaView medialView = new MediaView(getContext());
                    ImageView iconView = new ImageView(getContext());

                    // The icon view is added and registered even when the ad has no icon or
                    // drawable; it then stays empty.
                    iconContainer.addView(iconView, new LayoutParams(-1, -1));

                    NativeAd.Image icon = nativeAd.getIcon();
                    if (icon != null) {
                        Drawable drawable = icon.getDrawable();
                        if (drawable != null)
                            iconView.setImageDrawable(drawable);
                    }

                    googleNativeAdView.setHeadlineView(titleView);
                    googleNativeAdView.setMediaView(medialView);
                    googleNativeAdView.setCallToActionView(ctaView);
                    googleNativeAdView.setBodyView(bodyView);
                    googleNativeAdView.setIconView(iconView);
                    // setNativeAd is called only after every asset view has been assigned to the
                    // wrapper.
                    googleNativeAdView.setNativeAd(nativeAd);

                    // A view can have only one parent, so addView would throw if contentContainer
                    // stayed attached. The first time its parent is the inflated layout; later it
                    // is the previous wrapper.
                    ViewGroup parent = (ViewGroup) contentContainer.getParent();
                    if (parent != null) {
                        parent.removeView(contentContainer);
                    }
                    googleNativeAdView.addView(contentContainer);

                    rootView.addView(googleNativeAdView);

                    // Reached only if every step above succeeded. Any exception is caught and
                    // printed, leaving visibility unchanged.
                    setVisibility(VISIBLE);
                    rootView.setVisibility(VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

}
