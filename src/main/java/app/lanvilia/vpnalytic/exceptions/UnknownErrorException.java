/*
 * Checked exception carrying a message, plus a static reported flag shared by all uses.
 */
package app.lanvilia.vpnalytic.exceptions;

public class UnknownErrorException extends Exception {

    public static boolean reported;

    public UnknownErrorException(String error) {
        super(error);
    }

}
