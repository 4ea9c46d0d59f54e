/*
 * Connects DisconnectedReportActivity to its inflated layout. The constructor finds each view by
 * id, assigns the activity's annotated fields and attaches one click listener per share button,
 * and unbind later reverses all of it. The five share views are kept here only so that unbind can
 * detach their listeners.
 */
package vpn.client.activity;

import android.view.View;
import android.widget.TextView;

import valvinex.net.flagview.FlagImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdView;

import unnamed.ReportShareFbClickListener;
import unnamed.ReportShareInstaClickListener;
import unnamed.ReportShareMoreClickListener;
import unnamed.ReportShareTwitterClickListener;
import unnamed.ReportShareWechatClickListener;
import vpn.client.R;

public class DisconnectedReportActivity_ViewBinding implements Unbinder {
    private DisconnectedReportActivity target;

    private View viewShareFb;
    private View viewShareTwitter;
    private View viewShareInsta;
    private View viewShareWechat;
    private View viewShareMore;

    public DisconnectedReportActivity_ViewBinding(DisconnectedReportActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type. A
        // layout change that drops or retypes one of these views therefore fails at bind time
        // rather than later.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", FlagImageView.class);
        target.tvConnectedTo = Utils.findRequiredViewAsType(source, R.id.tvConnectedTo, "field 'tvConnectedTo'", TextView.class);
        target.tvHourNumber = Utils.findRequiredViewAsType(source, R.id.tvHourNumber, "field 'tvHourNumber'", TextView.class);
        target.tvMinuteNumber = Utils.findRequiredViewAsType(source, R.id.tvMinuteNumber, "field 'tvMinuteNumber'", TextView.class);
        target.tvSecondNumber = Utils.findRequiredViewAsType(source, R.id.tvSecondNumber, "field 'tvSecondNumber'", TextView.class);
        target.tvUploadSpeedValue = Utils.findRequiredViewAsType(source, R.id.tvUploadSpeedValue, "field 'tvUploadSpeedValue'", TextView.class);
        target.tvDownloadSpeedValue = Utils.findRequiredViewAsType(source, R.id.tvDownloadSpeedValue, "field 'tvDownloadSpeedValue'", TextView.class);
        target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.layoutAdContainer, "field 'layoutAdContainer'", MatrixNativeAdView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivShareFb, "method 'onIvShareFbClicked'");
        viewShareFb = view;
        // Each listener receives both this binding and the activity. The method name in the
        // description string is used only in the message for a missing view.
        view.setOnClickListener(new ReportShareFbClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ivShareTwitter, "method 'onIvShareTwitterClicked'");
        viewShareTwitter = view;
        view.setOnClickListener(new ReportShareTwitterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ivShareInsta, "method 'onIvShareInstaClicked'");
        viewShareInsta = view;
        view.setOnClickListener(new ReportShareInstaClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ivShareWechat, "method 'onIvShareWechatClicked'");
        viewShareWechat = view;
        view.setOnClickListener(new ReportShareWechatClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ivShareMore, "method 'onIvShareMoreClicked'");
        viewShareMore = view;
        view.setOnClickListener(new ReportShareMoreClickListener(this, target));
    }

    @Override
    public void unbind() {
        DisconnectedReportActivity target = this.target;
        // A second unbind throws because target was cleared by the first. Clearing it before the
        // fields makes any later call fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views once it is unbound.
        target.tvToolbarTitle = null;
        target.ivCountryFlag = null;
        target.tvConnectedTo = null;
        target.tvHourNumber = null;
        target.tvMinuteNumber = null;
        target.tvSecondNumber = null;
        target.tvUploadSpeedValue = null;
        target.tvDownloadSpeedValue = null;
        target.layoutAdContainer = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // point back to this binding or the activity.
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
