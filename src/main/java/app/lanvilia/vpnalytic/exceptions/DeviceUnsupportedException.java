/*
 * Checked exception whose only behaviour is passing its message to Exception.
 */
package app.lanvilia.vpnalytic.exceptions;

public class DeviceUnsupportedException extends Exception {
    public DeviceUnsupportedException(String error) {
        super(error);
    }
}
