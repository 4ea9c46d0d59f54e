package vpn.client.activity;

import android.os.Bundle;
import android.widget.ImageView;

import unnamed.BaseActivity2;
import unnamed.ShareHelper;
import unnamed.ShareStringCallback;

/**
 * Shows the app's share link as a QR code and shares it through the chosen app.
 */
public class ShareActivity extends BaseActivity2 {

    public ImageView ivQrCode;

    private String shareLink;

    /**
     * These static accessors are for the callbacks; shareLink is null until setShareLink runs.
     */
    public static void setShareLink(ShareActivity activity, String link) {
        activity.shareLink = link;
    }

    public static String getShareLink(ShareActivity activity) {
        return activity.shareLink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store link for this package goes straight to the callback's success path.
        new ShareStringCallback(this).onSuccess("https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share;
    }

    public void onIvShareFbClicked() {
        // All five buttons hand the same shareLink to ShareHelper and differ only in the helper
        // method they call.
        ShareHelper.shareFacebook(this, shareLink);
    }

    public void onIvShareTwitterClicked() {
        ShareHelper.shareTwitter(this, shareLink);
    }

    public void onIvShareInstaClicked() {
        ShareHelper.shareInsta(this, shareLink);
    }

    public void onIvShareWechatClicked() {
        ShareHelper.shareWechat(this, shareLink);
    }

    public void onIvShareMoreClicked() {
        ShareHelper.shareMore(this, shareLink);
    }
}
