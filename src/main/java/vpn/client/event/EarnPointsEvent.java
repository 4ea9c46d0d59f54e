/*
 * Serializable event carrying one string value, firstOpenApp, set at construction and changeable
 * through its setter.
 */
package vpn.client.event;

import java.io.Serializable;

public class EarnPointsEvent implements Serializable {

    private String firstOpenApp;

    public String getFirstOpenApp() {
        return firstOpenApp;
    }

    public void setFirstOpenApp(String firstOpenApp) {
        this.firstOpenApp = firstOpenApp;
    }

    public EarnPointsEvent(String firstOpenApp) {
        this.firstOpenApp = firstOpenApp;
    }
}
