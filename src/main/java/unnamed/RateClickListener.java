/*
 * Relays debounced clicks to the fragment's rating handler; ButterKnife's base class ignores taps
 * repeated before it re-enables.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.fragment.FragmentHome;
import vpn.client.fragment.FragmentHome_ViewBinding;

public class RateClickListener extends DebouncingOnClickListener {

    final FragmentHome_ViewBinding binding;
    final FragmentHome home;

    public RateClickListener(FragmentHome_ViewBinding fragmentHome_viewBinding, FragmentHome FragmentHome) {
        this.binding = fragmentHome_viewBinding;
        this.home = FragmentHome;
    }

    @Override
    public void doClick(View v) {
        // Only the fragment is called; the held binding is not read.
        home.onRateClick();
    }
}
