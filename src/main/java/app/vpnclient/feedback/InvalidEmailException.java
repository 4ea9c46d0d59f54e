/*
 * Checked exception buildRequest throws when a non-empty email fails validation.
 */
package app.vpnclient.feedback;

public class InvalidEmailException extends Exception {

    public InvalidEmailException() {
    }

    public InvalidEmailException(String message) {
        super(message);
    }
}
