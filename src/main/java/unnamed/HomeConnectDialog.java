/*
 * Home-screen dialog whose confirm may open a rating prompt and always closes; cancel does
 * nothing.
 */
package unnamed;

import android.content.Context;

import vpn.client.fragment.FragmentHome;

public class HomeConnectDialog extends BaseDialog {

    final FragmentHome home;

    public HomeConnectDialog(FragmentHome FragmentHome, Context context, String title, Integer color, Integer icon) {
        super(context, title, color, icon);
        this.home = FragmentHome;
    }

    @Override
    protected void onConfirm() {
        // The prompt appears only while connecting and unrated; resetting the flag keeps a later
        // confirm from prompting again.
        if (FragmentHome.isConnectingOf(home) && !FragmentHome.getPrefsOf(home).isAppRated()) {
            new RateDialog(home.getActivity(), false).show();
            FragmentHome.setConnectingOf(home, false);
        }
        close();
    }

    @Override
    protected void onCancel() {

    }
}
