package unnamed;

/**
 * Receives a string result (the share link), or the reason it could not be had.
 */
public interface StringCallback {

    void onSuccess(String value);

    /**
     * Gets a message rather than a Throwable, so no stack trace arrives.
     */
    void onFailure(String message);
}
