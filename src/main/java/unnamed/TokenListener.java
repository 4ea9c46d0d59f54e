package unnamed;

/**
 * Told each new push token.
 */
public interface TokenListener {
    /**
     * Only the token string arrives; there is no error path.
     */
    void onToken(String token);
}
