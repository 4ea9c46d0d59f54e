/*
 * Connects the home fragment's fields to views found in an inflated layout, wires click listeners
 * to eleven of them, and undoes both in unbind(). Twenty-one views are only assigned to fields,
 * four are both assigned and clickable, and seven layouts are clickable without a field. Every
 * clickable view is also kept in a private field here so unbind() can detach its listener. After
 * unbind() the target's view fields are null, and a further call throws.
 */
package vpn.client.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ConnectButtonClickListener;
import unnamed.ViewClickListener;
import unnamed.ViewClickListenerSecond;
import unnamed.CountryPickerClickListener;
import unnamed.RateClickListener;
import unnamed.ViewClickListenerThird;
import unnamed.ViewClickListenerFourth;
import unnamed.ViewClickListenerFifth;
import unnamed.ViewClickListenerSixth;
import unnamed.FragmentHomeClickListener;
import unnamed.TipMoneyClickListener;

import vpn.client.ads.SNativeAdView;
import vpn.client.views.ConnectionButton;
import vpn.client.views.ConnectionStatusView;
import vpn.client.views.PointToLineRotate;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  /**
   * Views that received a click listener, held only so unbind() can remove it; the fragment itself
   * has no field for most of them.
   */
  private View connectButtonView;

  private View statusCountryViewView;

  private View rateCtaView;

  private View quickCpView;

  private View fileManageView;

  private View flashLightView;

  private View speedCheckView;

  private View tipGameView;

  private View tipMoneyView;

  private View scanQrView;

  private View cpView;

  /**
   * Every lookup is required. A missing id or a view of the wrong class throws at bind time with
   * the quoted field or method name in the message, so the layout must contain each id used below.
   */
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    // One scratch variable is reused for each view that needs both a field and a listener, or a
    // listener alone.
    View view;
    target.gifBeeAnim = Utils.findRequiredViewAsType(source, R.id.bee_anim, "field 'gifBeeAnim'", GifImageView.class);
    // Clickable views are first found as a plain View and then cast for the field, so the same
    // instance gets the listener and is stored for unbind().
    view = Utils.findRequiredView(source, R.id.connect_button, "field 'connectButton' and method 'onConnectButtonClick'");
    target.connectButton = Utils.castView(view, R.id.connect_button, "field 'connectButton'", ConnectionButton.class);
    connectButtonView = view;
    // Each listener is built from this binding and the fragment; the description string names
    // onConnectButtonClick as the handled method.
    view.setOnClickListener(new ConnectButtonClickListener(this, target));
    // findRequiredViewAsType finds and casts in one step for views that need no listener.
    target.mPointToLineRotate = Utils.findRequiredViewAsType(source, R.id.point_to_line, "field 'mPointToLineRotate'", PointToLineRotate.class);
    view = Utils.findRequiredView(source, R.id.connection_status_view, "field 'statusCountryView' and method 'selectCountry'");
    target.statusCountryView = Utils.castView(view, R.id.connection_status_view, "field 'statusCountryView'", ConnectionStatusView.class);
    statusCountryViewView = view;
    // The status view doubles as the country picker, and its description names selectCountry as
    // the click method.
    view.setOnClickListener(new CountryPickerClickListener(this, target));
    target.tvStatusConnected = Utils.findRequiredViewAsType(source, R.id.tvStatusConnected, "field 'tvStatusConnected'", TextView.class);
    target.ivStatusConnect = Utils.findRequiredViewAsType(source, R.id.ivStatusConnect, "field 'ivStatusConnect'", AppCompatImageView.class);
    target.tvStatusConnected2 = Utils.findRequiredViewAsType(source, R.id.tvStatusConnected2, "field 'tvStatusConnected2'", TextView.class);
    target.ivStatusConnect2 = Utils.findRequiredViewAsType(source, R.id.ivStatusConnect2, "field 'ivStatusConnect2'", AppCompatImageView.class);
    target.layoutNativeHome = Utils.findRequiredViewAsType(source, R.id.layout_native_home, "field 'layoutNativeHome'", SNativeAdView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.rvTools = Utils.findRequiredViewAsType(source, R.id.rv_tools, "field 'rvTools'", RecyclerView.class);
    // These four layouts are bound as plain ViewGroup, so any ViewGroup subclass in the layout
    // passes the type check.
    target.layoutQuickLaunch = Utils.findRequiredViewAsType(source, R.id.layout_quick_launch, "field 'layoutQuickLaunch'", ViewGroup.class);
    target.layoutNews = Utils.findRequiredViewAsType(source, R.id.layout_news, "field 'layoutNews'", ViewGroup.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", ViewGroup.class);
    target.layoutRate = Utils.findRequiredViewAsType(source, R.id.layout_rate, "field 'layoutRate'", ViewGroup.class);
    target.ivAvatarUser = Utils.findRequiredViewAsType(source, R.id.iv_avatar_user, "field 'ivAvatarUser'", ImageView.class);
    target.tvNameUser = Utils.findRequiredViewAsType(source, R.id.tv_name_user, "field 'tvNameUser'", TextView.class);
    target.tvCommentUser = Utils.findRequiredViewAsType(source, R.id.tv_comment_user, "field 'tvCommentUser'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The rating call-to-action text is both stored on the fragment and made clickable, described
    // as going to onRateClick.
    view = Utils.findRequiredView(source, R.id.btn_rating_cta_text, "field 'btnRateCtaText' and method 'onRateClick'");
    target.btnRateCtaText = Utils.castView(view, R.id.btn_rating_cta_text, "field 'btnRateCtaText'", TextView.class);
    rateCtaView = view;
    view.setOnClickListener(new RateClickListener(this, target));
    target.tvAppNameCp = Utils.findRequiredViewAsType(source, R.id.tv_app_name_cp, "field 'tvAppNameCp'", TextView.class);
    target.ivIconAppCp = Utils.findRequiredViewAsType(source, R.id.iv_icon_app_cp, "field 'ivIconAppCp'", ImageView.class);
    // First of eight views whose descriptions name the same onViewClicked method; each one gets
    // its own listener class and instance.
    view = Utils.findRequiredView(source, R.id.layout_quick_cp, "field 'layoutQuickCp' and method 'onViewClicked'");
    target.layoutQuickCp = Utils.castView(view, R.id.layout_quick_cp, "field 'layoutQuickCp'", ViewGroup.class);
    quickCpView = view;
    view.setOnClickListener(new ViewClickListenerThird(this, target));
    target.ivIconAds = Utils.findRequiredViewAsType(source, R.id.iv_icon_ads, "field 'ivIconAds'", ImageView.class);
    // From here on the layouts get listeners only. The fragment has no field for them, so each
    // view is kept solely in this binding.
    view = Utils.findRequiredView(source, R.id.layout_file_manage, "method 'onViewClicked'");
    fileManageView = view;
    view.setOnClickListener(new ViewClickListenerFourth(this, target));
    view = Utils.findRequiredView(source, R.id.layout_flash_light, "method 'onViewClicked'");
    flashLightView = view;
    view.setOnClickListener(new ViewClickListenerFifth(this, target));
    view = Utils.findRequiredView(source, R.id.layout_speed_check, "method 'onViewClicked'");
    speedCheckView = view;
    view.setOnClickListener(new ViewClickListenerSixth(this, target));
    view = Utils.findRequiredView(source, R.id.layout_tip_game, "method 'onViewClicked'");
    tipGameView = view;
    view.setOnClickListener(new FragmentHomeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_tip_money, "method 'onViewClicked'");
    tipMoneyView = view;
    view.setOnClickListener(new TipMoneyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_scan_qr, "method 'onViewClicked'");
    scanQrView = view;
    view.setOnClickListener(new ViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_cp, "method 'onViewClicked'");
    cpView = view;
    view.setOnClickListener(new ViewClickListenerSecond(this, target));
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    // Clearing this.target first makes a repeated unbind fail immediately instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five view fields on the fragment are set to null so it keeps no references to the
    // destroyed layout.
    target.gifBeeAnim = null;
    target.connectButton = null;
    target.mPointToLineRotate = null;
    target.statusCountryView = null;
    target.tvStatusConnected = null;
    target.ivStatusConnect = null;
    target.tvStatusConnected2 = null;
    target.ivStatusConnect2 = null;
    target.layoutNativeHome = null;
    target.rvNews = null;
    target.rvVideo = null;
    target.rvTools = null;
    target.layoutQuickLaunch = null;
    target.layoutNews = null;
    target.layoutVideo = null;
    target.layoutRate = null;
    target.ivAvatarUser = null;
    target.tvNameUser = null;
    target.tvCommentUser = null;
    target.scrollView = null;
    target.btnRateCtaText = null;
    target.tvAppNameCp = null;
    target.ivIconAppCp = null;
    target.layoutQuickCp = null;
    target.ivIconAds = null;

    // Each of the eleven clickable views loses its listener, so the view no longer references this
    // binding or the fragment, and then the stored reference is dropped.
    connectButtonView.setOnClickListener(null);
    connectButtonView = null;
    statusCountryViewView.setOnClickListener(null);
    statusCountryViewView = null;
    rateCtaView.setOnClickListener(null);
    rateCtaView = null;
    quickCpView.setOnClickListener(null);
    quickCpView = null;
    fileManageView.setOnClickListener(null);
    fileManageView = null;
    flashLightView.setOnClickListener(null);
    flashLightView = null;
    speedCheckView.setOnClickListener(null);
    speedCheckView = null;
    tipGameView.setOnClickListener(null);
    tipGameView = null;
    tipMoneyView.setOnClickListener(null);
    tipMoneyView = null;
    scanQrView.setOnClickListener(null);
    scanQrView = null;
    cpView.setOnClickListener(null);
    cpView = null;
  }
}
