package unnamed;

public interface ReleaseListener {

    /**
     * Called on subscription, before onResult or onError.
     */
    void onStart();

    /**
     * Invoked when an exception occurs during the process
     */
    void onError(Throwable t);

    void onResult(ReleaseInfo info);


}
