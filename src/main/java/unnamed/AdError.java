package unnamed;

/**
 * Why an in-house ad failed to load or show: a message and the code the loader gave it.
 */
public class AdError {

    private final String message;
    private final int code;

    /**
     * The code is whatever the loader passed; this class gives it no meaning.
     */
    public AdError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
