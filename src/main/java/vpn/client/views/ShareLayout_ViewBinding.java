/*
 * ButterKnife binding for ShareLayout that finds five required buttons by id and gives each one a
 * listener built with this binding and the target layout. It keeps the buttons so unbind can
 * remove the listeners and drop its references; a second unbind throws IllegalStateException.
 */
package vpn.client.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.securevpn.connectip.kiwivpn.R;

import unnamed.FbClickListener;
import unnamed.InstaClickListener;
import unnamed.MoreClickListener;
import unnamed.TwitterClickListener;
import unnamed.WechatClickListener;

public class ShareLayout_ViewBinding implements Unbinder {
  private ShareLayout target;

  /**
   * The buttons are kept only so unbind can detach their listeners.
   */
  private View fbButton;
  private View twitterButton;
  private View instaButton;
  private View wechatButton;
  private View moreButton;

  public ShareLayout_ViewBinding(ShareLayout target, View source) {
    this.target = target;

    // Each "method" description names the handler in the error raised when the id is missing.
    fbButton = Utils.findRequiredView(source, R.id.iv_fb, "method 'fb'");
    fbButton.setOnClickListener(new FbClickListener(this, target));
    twitterButton = Utils.findRequiredView(source, R.id.iv_twitter, "method 'twitter'");
    twitterButton.setOnClickListener(new TwitterClickListener(this, target));
    instaButton = Utils.findRequiredView(source, R.id.iv_insta, "method 'insta'");
    instaButton.setOnClickListener(new InstaClickListener(this, target));
    wechatButton = Utils.findRequiredView(source, R.id.iv_wechat, "method 'wechat'");
    wechatButton.setOnClickListener(new WechatClickListener(this, target));
    moreButton = Utils.findRequiredView(source, R.id.tv_more, "method 'more'");
    moreButton.setOnClickListener(new MoreClickListener(this, target));
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a repeated call fails here before it reaches the null button
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    fbButton.setOnClickListener(null);
    fbButton = null;
    twitterButton.setOnClickListener(null);
    twitterButton = null;
    instaButton.setOnClickListener(null);
    instaButton = null;
    wechatButton.setOnClickListener(null);
    wechatButton = null;
    moreButton.setOnClickListener(null);
    moreButton = null;
  }
}
