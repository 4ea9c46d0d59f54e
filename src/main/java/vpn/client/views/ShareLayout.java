/*
 * Share panel whose click handlers pass the app's store listing URL, built from the package name,
 * to ShareHelper for Facebook, Twitter, WeChat or a general share. ShareLayout_ViewBinding wires
 * the clicks by view id. The Instagram handler does nothing.
 */
package vpn.client.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.securevpn.connectip.kiwivpn.R;

import unnamed.ShareHelper;

/**
 * @Desc: 分享功能布局
 */
public class ShareLayout extends LinearLayout{
    /**
     * The context given to the constructor, used both by every share call and for the package
     * name.
     */
    private Context context;

    @OnClick(R.id.iv_fb)
    public void fb(){
        ShareHelper.shareFacebook(context,"https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }
    @OnClick(R.id.iv_twitter)
    public void twitter(){
        ShareHelper.shareTwitter(context,"https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }
    @OnClick(R.id.iv_insta)
    public void insta(){
    }
    @OnClick(R.id.iv_wechat)
    public void wechat(){
        ShareHelper.shareWechat(context,"https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }
    @OnClick(R.id.tv_more)
    public void more(){
        ShareHelper.shareMore(context,"https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
