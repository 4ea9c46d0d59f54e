package unnamed;

/**
 * The IP screen's side of IpInfoPresenter: a lookup starts (onClear), ends with a result
 * (onIpLoaded, then onDetach) or fails (onError).
 */
public interface IpInfoListener {

    void onIpLoaded(IpInfo ipInfo);

    void onError(Throwable error);

    /**
     * This comes first, so the screen can clear old values before the result arrives.
     */
    void onClear();

    void onDetach();
}
