/*
 * Adds a message-center ad to a container only when both conditions hold: the time since the last
 * recorded ad request exceeds AppUtils.getAdRequestInterval(), and MessageCenter holds at least
 * one message. The timestamp is the one MessageCenterAdListener stores on load.
 */
package unnamed;

import android.view.ViewGroup;

import app.MainApplication;

import java.util.List;
import unnamed.AppPrefs;

public class VpnAdCloseListener implements ViewGroupAction {
    final MainApplication app;

    public VpnAdCloseListener(MainApplication context) {
        this.app = context;
    }

    @Override
    public void accept(ViewGroup adContainer) {
        long timeFromLastRequest = System.currentTimeMillis() - AppPrefs.getInstance(app).getTimeRequestAdsMc();
        List<CenterMessage> messageList = MessageCenter.getMessages();
        if (timeFromLastRequest > AppUtils.getAdRequestInterval() && messageList.size() > 0) {
            MainApplication.addMessageCenterAd(app, adContainer);
        }
    }
}
