/*
 * Sends a tap on the Instagram share icon to ShareActivity.onIvShareInstaClicked. The ButterKnife
 * DebouncingOnClickListener base filters out rapid repeat clicks before doClick is called.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.activity.ShareActivity;
import vpn.client.activity.ShareActivity_ViewBinding;

public class ShareInstaClickListener
        extends DebouncingOnClickListener
{
    final ShareActivity activity;
    final ShareActivity_ViewBinding binding;

    public ShareInstaClickListener(ShareActivity_ViewBinding binding, ShareActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        this.activity.onIvShareInstaClicked();
    }
}
