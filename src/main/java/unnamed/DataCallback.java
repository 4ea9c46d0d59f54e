package unnamed;

/**
 * Receives the raw bytes of a stored or fetched server list, or the cause of a failure.
 */
public interface DataCallback {
    void onSuccess(byte[] data);
    void onFailure(Throwable e);
}
