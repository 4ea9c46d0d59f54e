/*
 * Relays debounced clicks to the fragment's country selection; the ButterKnife base class drops
 * repeated taps that arrive before it re-enables.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.fragment.FragmentHome;
import vpn.client.fragment.FragmentHome_ViewBinding;

public class CountryPickerClickListener extends DebouncingOnClickListener {

    final FragmentHome_ViewBinding binding;
    final FragmentHome home;

    public CountryPickerClickListener(FragmentHome_ViewBinding fragmentHome_viewBinding, FragmentHome FragmentHome) {
        this.binding = fragmentHome_viewBinding;
        this.home = FragmentHome;
    }

    @Override
    public void doClick(View v) {
        // The binding is held alongside the fragment, but only the fragment is called.
        home.selectCountry();
    }
}
