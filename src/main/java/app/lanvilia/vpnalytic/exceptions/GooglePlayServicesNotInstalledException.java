/*
 * Checked exception that just hands its error message to Exception's constructor.
 */
package app.lanvilia.vpnalytic.exceptions;

public class GooglePlayServicesNotInstalledException extends Exception {
    public GooglePlayServicesNotInstalledException(String error) {
        super(error);
    }
}
