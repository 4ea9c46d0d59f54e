package unnamed;

/**
 * Gets the raw response text of a topic push send.
 */
public interface ResponseCallback2 {
    void onResponse(String str);
}
