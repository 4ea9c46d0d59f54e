/*
 * Forwards debounced clicks on the speed check screen to FragmentSpeedCheck.onClickedSpeedCheck,
 * whichever view was tapped; the view binding is only held.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.fragment.FragmentSpeedCheck;
import vpn.client.fragment.FragmentSpeedCheck_ViewBinding;

public class SpeedCheckClickListener extends DebouncingOnClickListener {
    final FragmentSpeedCheck fragment;

    final FragmentSpeedCheck_ViewBinding binding;

    public SpeedCheckClickListener(FragmentSpeedCheck_ViewBinding fragmentSpeedCheckBinding, FragmentSpeedCheck fragmentSpeedCheck) {
        this.binding = fragmentSpeedCheckBinding;
        this.fragment = fragmentSpeedCheck;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickedSpeedCheck();
    }
}
