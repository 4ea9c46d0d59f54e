/*
 * Fetches the latest release info for a client app, either as a bare Single or through a listener,
 * and uses ReleaseCache to skip the network while a stored result is still fresh. The plain
 * getVersionInfo builds a GET request that carries the client fields as query parameters, runs it
 * on the io scheduler and delivers on the Android main thread. The listener variant chooses
 * between the cache and that request, reports start, result and error to the listener, and writes
 * fresh remote results back to the cache. Every request shares one tag, so cancelRequests aborts
 * whatever fetch is in flight.
 */
package unnamed;

import android.util.Base64;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import net.valvinex.common.latestrelease.LatestRelease;
import net.valvinex.common.latestrelease.LatestReleaseApi;

public final class LatestReleaseClient implements LatestReleaseApi {

    /**
     * When cache is null, every listener call goes to the network and nothing is saved.
     */
    ReleaseCache cache = null;

    public LatestReleaseClient(ReleaseCache cache) {
        this.cache = cache;
    }

    @Override
    public void cancelRequests() {
        // Cancels by the same tag that setTag applies below, so any pending request from an
        // earlier call is dropped.
        AndroidNetworking.cancel((Object) "REQ_UPDATE_APP_INFO");
    }

    @Override
    public Single<ReleaseInfo> getVersionInfo(ClientInfo clientInfo) {
        // Drops earlier in-flight requests first, so only this call's request is left under the
        // shared tag.
        cancelRequests();
        // Sends an empty dev_key when LatestRelease or its options are not set up, instead of
        // failing.
        String devKey = (LatestRelease.getInstance() == null || LatestRelease.getInstance().getOptions() == null) ? "" : LatestRelease.getInstance().getOptions().getName();
        // The endpoint is decoded from a URL-safe Base64 string on every call, and the response
        // body is parsed into ReleaseInfo.
        return Rx2AndroidNetworking.get(new String(Base64.decode("aHR0cDovL21hcmtldC5wbGF5dXAubW9iaS9sYXRlc3Q", Base64.URL_SAFE)))
                .setTag("REQ_UPDATE_APP_INFO")
                .setPriority(Priority.HIGH)
                .addHeaders("User-Agent", System.getProperty("http.agent"))
                .addQueryParameter("app_id", clientInfo.getAppId())
                .addQueryParameter("client_version", clientInfo.getVersionCode() + "")
                .addQueryParameter("client_version_name", clientInfo.getVersionName())
                .addQueryParameter("hl", clientInfo.getLanguage())
                .addQueryParameter("ts", new Date().getTime() + "")
                .addQueryParameter("dev_key", devKey)
                .build()
                .getObjectSingle(ReleaseInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public DisposableSingleObserver<ReleaseInfo> getVersionInfo(ClientInfo clientInfo, ReleaseListener listener) {
        //Check Cache & Retrieve latest version info
        boolean bypassCache = LatestRelease.getInstance() != null && LatestRelease.getInstance().getOptions() != null && LatestRelease.getInstance().getOptions().isCancelled();
        // bypassCache is read once, before either branch, and only the cache-hit branch uses it.
        Single<ReleaseInfo> observable = null;
        DisposableSingleObserver<ReleaseInfo> disposableObserver = null;
        // The cache is used only when it exists and its stored valid time has not passed; a cache
        // that was never saved reads a valid time of 0, counts as expired, and the network is
        // used.
        if (cache != null && !cache.isCacheExpired()) {
            // Cancels here as well, so a network fetch still pending from an earlier call cannot
            // also deliver a result.
            cancelRequests();
            //Use the stored version info while its valid time has not passed
            observable = cache.fetchVersionInfo()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> listener.onStart());

            disposableObserver = new DisposableSingleObserver<ReleaseInfo>() {

                @Override
                public void onSuccess(ReleaseInfo clientInfo) {
                    listener.onResult(clientInfo);
                    // A cache hit re-saves only when bypassCache is set, which refreshes the
                    // stored save time and expiry; otherwise the expiry stays as first written.
                    if (bypassCache) {
                        cache.saveVersionInfo(clientInfo);
                    }
                }

                @Override
                public void onError(Throwable exception) {
                    listener.onError(exception);
                }
            };
        } else {
            observable = getVersionInfo(clientInfo)
                    .doOnSubscribe(disposable -> listener.onStart());

            disposableObserver = new DisposableSingleObserver<ReleaseInfo>() {
                @Override
                public void onSuccess(ReleaseInfo remoteVersion) {
                    listener.onResult(remoteVersion);
                    //If this process is done without exception & cache option is ON then save into Preference
                    if (cache != null) {
                        cache.saveVersionInfo(remoteVersion);
                    }
                }

                @Override
                public void onError(Throwable exception) {
                    listener.onError(exception);
                }
            };
        }

        // Subscribing starts the work at once; the caller gets the observer back and can dispose
        // it to stop further listener callbacks.
        return observable.subscribeWith(disposableObserver);
    }
}
