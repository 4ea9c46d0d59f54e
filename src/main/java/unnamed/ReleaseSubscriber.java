/*
 * Supplies the Single of the latest release info. It prefers the JSON cached under
 * last_version_info in the cache's preferences. Only when that entry is missing or empty does it
 * ask LatestRelease for a fresh copy, whose result arrives through ReleaseCallback.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import net.valvinex.common.latestrelease.LatestRelease;

class ReleaseSubscriber implements SingleOnSubscribe<ReleaseInfo> {

    final ReleaseCache cache;

    ReleaseSubscriber(ReleaseCache cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(SingleEmitter<ReleaseInfo> emitter) {
        String string = cache.prefs.getString("last_version_info", "");
        if (TextUtils.isEmpty(string)) {
            LatestRelease.getInstance().requestVersionInfo(cache.context, new ReleaseCallback(this, emitter));
        } else {
            ReleaseInfo lastVersionInfo = cache.gson.fromJson(string, ReleaseInfo.class);
            emitter.onSuccess(lastVersionInfo);
        }
    }
}
