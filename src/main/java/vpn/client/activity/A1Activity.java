/*
 * Loads an interstitial ad whose unit id arrives as the "ad_unit_id" intent extra and hands its
 * events to A1AdListener; with no id it navigates on at once.
 */
package vpn.client.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppNavigator;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.A1AdListener;

public class A1Activity extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    /**
     * Static accessor giving code outside this class the private ad. It is null when onCreate
     * returned early for a missing id.
     */
    public static InterstitialAd getInterstitialAd(A1Activity activity) {
        return activity.interstitialAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String adUnitId = getIntent().getStringExtra("ad_unit_id");
        // Without a unit id, navigate away and skip building the ad.
        if (TextUtils.isEmpty(adUnitId)) {
            AppNavigator.navigate(this);
            return;
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new A1AdListener(this));
        // A freshly built ad is neither loading nor loaded, so the request is sent on every
        // creation that gets this far.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

}
