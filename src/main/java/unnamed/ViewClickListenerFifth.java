/*
 * Another debounced relay identical in behaviour to ViewClickListener; ButterKnife's base class
 * filters rapid repeat taps before doClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.fragment.FragmentHome;
import vpn.client.fragment.FragmentHome_ViewBinding;

public class ViewClickListenerFifth extends DebouncingOnClickListener {

    final FragmentHome_ViewBinding binding;
    final FragmentHome home;

    public ViewClickListenerFifth(FragmentHome_ViewBinding fragmentHome_viewBinding, FragmentHome FragmentHome) {
        this.binding = fragmentHome_viewBinding;
        this.home = FragmentHome;
    }

    @Override
    public void doClick(View view) {
        // Forwards the tapped view to the same fragment handler used by the other view listeners.
        home.onViewClicked(view);
    }
}
