package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.nativead.MatrixNativeAdView;

import java.util.List;

/**
 * Splash that walks through the onboarding pages the subclass gives, one per button tap, with the
 * subclass's splash ads: the native ad under the page when the remote splash config is "nt", and
 * the interstitial shown when the pages are done. Then the next screen opens.
 */
public abstract class OnboardingSplashActivity extends AppCompatActivity {

    private OnboardingConfig config;
    private MatrixInterstitialAd interstitialAd;
    private int pageIndex;
    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;

    public abstract OnboardingConfig createOnboardingConfig();

    public abstract SplashAdsConfig createAdsConfig();

    /**
     * Gives each text of the splash its look.
     */
    public abstract void applyTextStyle(TextView text);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_splash);
        // The config has to be made before any view is filled, since the background and button
        // text come from it.
        config = createOnboardingConfig();
        if (config.getBackground() != 0) {
            findViewById(R.id.onboarding_root).setBackgroundResource(config.getBackground());
        }
        imageView = findViewById(R.id.onboarding_image);
        titleView = findViewById(R.id.onboarding_title);
        contentView = findViewById(R.id.onboarding_content);
        TextView button = findViewById(R.id.onboarding_button);
        if (config.getButtonText() != 0) {
            button.setText(config.getButtonText());
        }
        // Text styles are applied before the first page is shown.
        applyTextStyle(titleView);
        applyTextStyle(contentView);
        applyTextStyle(button);
        button.setOnClickListener(v -> nextPage());
        showPage();
        loadAds(createAdsConfig());
    }

    private void loadAds(SplashAdsConfig adsConfig) {
        // A null ads config shows the pages with no ads.
        if (adsConfig == null) return;
        MatrixNativeAdView adView = findViewById(R.id.onboarding_ad_view);
        // The native ad view is shown and loaded only when the remote config is exactly "nt" and a
        // builder is given.
        if ("nt".equals(adsConfig.getConfig()) && adsConfig.getNativeAdBuilder() != null) {
            adView.setVisibility(View.VISIBLE);
            adsConfig.getNativeAdBuilder().setAdView(adView, adsConfig.getAdViewCallback()).build().load();
        }
        if (adsConfig.getInterstitialAdBuilder() != null) {
            // Loaded at start so it may be ready by the last page.
            interstitialAd = adsConfig.getInterstitialAdBuilder().build();
            interstitialAd.load();
        }
    }

    private void showPage() {
        List<OnboardingPage> pages = config.getPages();
        // With no pages nothing is shown and the views keep their layout content.
        if (pageIndex >= pages.size()) return;
        OnboardingPage page = pages.get(pageIndex);
        imageView.setImageResource(page.getImageRes());
        titleView.setText(page.getTitle());
        contentView.setText(page.getContent());
    }

    private void nextPage() {
        // With 3 pages, taps one and two show pages 2 and 3; tap three ends onboarding.
        pageIndex++;
        if (pageIndex < config.getPages().size()) {
            showPage();
            return;
        }
        onOnboardingFinished();
    }

    /**
     * Shows the interstitial when it has loaded, opens the next screen and closes the splash.
     * Returns whether the next screen was opened.
     */
    public boolean onOnboardingFinished() {
        // There is no wait for an interstitial that hasn't loaded; the next screen opens straight
        // away.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        if (config.getNextActivity() == null) return false;
        startActivity(new Intent(this, config.getNextActivity()));
        finish();
        return true;
    }
}
