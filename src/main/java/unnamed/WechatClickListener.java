package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.views.ShareLayout;
import vpn.client.views.ShareLayout_ViewBinding;

/**
 * Debounced click from ShareLayout's binding that shares to WeChat.
 */
public class WechatClickListener extends DebouncingOnClickListener {
    final ShareLayout_ViewBinding binding;
    final ShareLayout layout;

    public WechatClickListener(ShareLayout_ViewBinding binding, ShareLayout layout) {
        this.binding = binding;
        this.layout = layout;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class drops repeat clicks in quick succession before they reach
        // here.
        layout.wechat();
    }
}
