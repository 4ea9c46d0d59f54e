package com.obrario.appkit.nativead;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A click on a registered view opens the ad's link.
 */
final class AdLinkClickListener implements View.OnClickListener {
    final AppKitNative nativeAd;

    AdLinkClickListener(AppKitNative nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onClick(View view) {
        if (nativeAd.adItem == null) {
            return;
        }
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.adItem.getUrl()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
