/*
 * Callbacks for an IP lookup; onStart is called before the lookup subscribes.
 */
package unnamed;

public interface LocationCallback {

    void onStart();

    void onSuccess(IpInfo ipInfo);

    void onError(Throwable e);

    void onComplete();

}
