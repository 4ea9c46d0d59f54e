/*
 * Wraps a Google Mobile Ads banner view for the matrix banner flow. The constructor builds one ad
 * request, marking each configured test device. It also prepares a standard-size AdView whose
 * listener translates SDK events into MatrixBannerAdListener calls, reporting an opened ad as a
 * click and a closed one as a dismissal. load() only sends the prepared request, and getAdView()
 * exposes the view.
 */
package com.calrevel.channel.admob;

import android.content.Context;

import com.calrevel.banner.GenericBannerAd;
import com.calrevel.banner.MatrixBannerAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBannerCalreVel extends GenericBannerAd {
    private AdRequest adRequest;
    private AdView adView;

    public AdMobBannerCalreVel(Context context, AdMobBannerOptions options, MatrixBannerAdListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(), listener);
        AdRequest.Builder builder = new AdRequest.Builder();
        if (options.getDeviceList() != null && !options.getDeviceList().isEmpty()) {
            for (String s : options.getDeviceList()) {
                // A rejected device id is printed and skipped, so the remaining ids are still
                // added and the request is still built.
                try {
                    builder.addTestDevice(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        adRequest = builder.build();
        adView = new AdView(getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getAdUnitId());
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (AdMobBannerCalreVel.this.listener != null) {
                    AdMobBannerCalreVel.this.listener.onAdDismissed(AdMobBannerCalreVel.this);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (AdMobBannerCalreVel.this.listener != null) {
                    // The SDK supplies only a numeric code, so the message is passed as an empty
                    // string.
                    AdMobBannerCalreVel.this.listener.onAdFailedToLoad(AdMobBannerCalreVel.this, channel, "", errorCode);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (AdMobBannerCalreVel.this.listener != null) {
                    AdMobBannerCalreVel.this.listener.onAdLoaded(AdMobBannerCalreVel.this);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (AdMobBannerCalreVel.this.listener != null) {
                    AdMobBannerCalreVel.this.listener.onAdClicked(AdMobBannerCalreVel.this);
                }
            }
        });
    }

    public AdView getAdView() {
        return adView;
    }

    @Override
    public void load() {
        // The same request object built in the constructor is reused on every call.
        adView.loadAd(adRequest);
    }
}
