/*
 * Forwards debounced clicks to FragmentHome.onViewClicked, passing the tapped view so the fragment
 * can tell which one fired; the binding is only held.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.fragment.FragmentHome;
import vpn.client.fragment.FragmentHome_ViewBinding;

public class TipMoneyClickListener extends DebouncingOnClickListener {
    final FragmentHome_ViewBinding binding;

    final FragmentHome home;

    public TipMoneyClickListener(FragmentHome_ViewBinding binding, FragmentHome home) {
        this.binding = binding;
        this.home = home;
    }

    @Override
    public void doClick(View view) {
        home.onViewClicked(view);
    }
}
