/*
 * Checked exception with no state of its own beyond its message text.
 */
package app.lanvilia.vpnalytic.exceptions;

public class GooglePlayServicesOutDatedException extends Exception {
    public GooglePlayServicesOutDatedException(String error) {
        super(error);
    }
}
