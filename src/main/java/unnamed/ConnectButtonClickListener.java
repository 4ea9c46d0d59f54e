/*
 * Forwards debounced clicks on the connect button to the fragment; ButterKnife's base class
 * swallows rapid repeat clicks before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.fragment.FragmentHome;
import vpn.client.fragment.FragmentHome_ViewBinding;

public class ConnectButtonClickListener extends DebouncingOnClickListener {

    final FragmentHome_ViewBinding binding;
    final FragmentHome home;

    public ConnectButtonClickListener(FragmentHome_ViewBinding fragmentHome_viewBinding, FragmentHome FragmentHome) {
        this.binding = fragmentHome_viewBinding;
        this.home = FragmentHome;
    }

    @Override
    public void doClick(View v) {
        // All connection logic lives in the fragment; this only relays.
        home.onConnectButtonClick();
    }
}
