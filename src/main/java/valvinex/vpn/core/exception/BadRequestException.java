package valvinex.vpn.core.exception;

/**
 * An HTTP 400 answer; the message is the status code.
 */
public class BadRequestException extends Exception {
    /**
     * getMessage gives the status code text, such as "400".
     */
    public BadRequestException(String message) {
        super(message);
    }
}
