package vpn.client.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ShareFbClickListener;
import unnamed.ShareInstaClickListener;
import unnamed.ShareMoreClickListener;
import unnamed.ShareTwitterClickListener;
import unnamed.ShareWechatClickListener;

/**
 * Binds the QR code view and the share buttons; construction fails on any missing view.
 */
public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    /**
     * The five share buttons are kept so that unbind can remove their listeners.
     */
    private View viewShareFb;
    private View viewShareTwitter;
    private View viewShareInsta;
    private View viewShareWechat;
    private View viewShareMore;

    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        // The QR code view must be an ImageView; any other class makes the constructor throw.
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
        // Buttons are bound in order. A missing later button throws after the earlier ones already
        // have listeners.
        View view;
        view = Utils.findRequiredView(source, R.id.ivShareFb, "method 'onIvShareFbClicked'");
        viewShareFb = view;
        view.setOnClickListener(new ShareFbClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ivShareTwitter, "method 'onIvShareTwitterClicked'");
        viewShareTwitter = view;
        view.setOnClickListener(new ShareTwitterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ivShareInsta, "method 'onIvShareInstaClicked'");
        viewShareInsta = view;
        view.setOnClickListener(new ShareInstaClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ivShareWechat, "method 'onIvShareWechatClicked'");
        viewShareWechat = view;
        view.setOnClickListener(new ShareWechatClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ivShareMore, "method 'onIvShareMoreClicked'");
        viewShareMore = view;
        view.setOnClickListener(new ShareMoreClickListener(this, target));
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first, so a second unbind throws before it
        // touches anything.
        ShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's QR field is nulled and every button loses its listener, so a click after
        // unbind reaches no handler.
        target.ivQrCode = null;
        viewShareFb.setOnClickListener(null);
        viewShareFb = null;
        viewShareTwitter.setOnClickListener(null);
        viewShareTwitter = null;
        viewShareInsta.setOnClickListener(null);
        viewShareInsta = null;
        viewShareWechat.setOnClickListener(null);
        viewShareWechat = null;
        viewShareMore.setOnClickListener(null);
        viewShareMore = null;
    }
}
