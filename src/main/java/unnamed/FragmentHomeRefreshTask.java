/*
 * Runnable that resets the home screen after a connection attempt. It re-enables the connect
 * button, hides loading and disconnects the VPN. It may also offer the connect dialog wired to the
 * fragment's quick-connect action.
 */
package unnamed;

import vpn.client.fragment.FragmentHome;

public class FragmentHomeRefreshTask
    implements Runnable
{

    public FragmentHomeRefreshTask(FragmentHome fragmenthome)
    {
        fragment = fragmenthome;
    }

    public void run()
    {
        try
        {
            // connectButton can be null, so it is checked before use.
            if(fragment.connectButton != null)
            {
                fragment.connectButton.setEnabled(true);
            }
            FragmentHome.hideLoadingOf(fragment);
            FragmentHome.getVpnStateManagerOf(fragment).disconnect(FragmentHome.getContextOf(fragment));
            if(AppUtils.shouldShowConnectDialog(FragmentHome.getContextOf(fragment)))
            {
                (new ConnectDialog(FragmentHome.getContextOf(fragment), FragmentHome.getQuickConnectActionOf(fragment))).show();
            }
        }
        catch(Exception exception)
        {
            // Failures are printed and swallowed, so a throwing step skips the remaining steps
            // without propagating.
            exception.printStackTrace();
        }
    }

    final FragmentHome fragment;
}
