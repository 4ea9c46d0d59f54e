/*
 * Contract for fetching release information for a ClientInfo, either as a Single or through a
 * listener that returns a disposable observer, plus cancellation.
 */
package net.valvinex.common.latestrelease;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import unnamed.ClientInfo;
import unnamed.ReleaseListener;
import unnamed.ReleaseInfo;

public interface LatestReleaseApi {

    void cancelRequests();

    Single<ReleaseInfo> getVersionInfo(ClientInfo request);

    DisposableSingleObserver<ReleaseInfo> getVersionInfo(ClientInfo request, ReleaseListener listener);
}
