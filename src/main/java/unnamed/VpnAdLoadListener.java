/*
 * Sends each callback string unchanged to Analytics.log: the action URL, the link URL, the error
 * message, and the dismiss and open values. No callback filters or formats its input first.
 */
package unnamed;

import app.MainApplication;

public class VpnAdLoadListener extends ActionHandler {
    final MainApplication app;

    public VpnAdLoadListener(MainApplication context) {
        this.app = context;
    }

    @Override
    public void onAction(String url) {
        Analytics.getInstance().log(url);
    }

    @Override
    public void onLink(String url) {
        Analytics.getInstance().log(url);
    }

    @Override
    public void onError(String message) {
        Analytics.getInstance().log(message);
    }

    @Override
    public void onDismiss(String ads) {
        Analytics.getInstance().log(ads);
    }

    @Override
    public void onOpen(String ads) {
        Analytics.getInstance().log(ads);
    }
}
