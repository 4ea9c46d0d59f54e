package vpn.client.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.SettingsAboutUsClickListener;
import unnamed.SettingsAlwaysOnClickListener;
import unnamed.SettingsClearDataClickListener;
import unnamed.SettingsFaqClickListener;
import unnamed.SettingsViewClickListener;

/**
 * Binds the settings rows to their click handlers; construction fails on any missing row.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * Each bound row is kept so that unbind can remove its listener.
     */
    private View viewAlwaysOn;
    private View viewClearData;
    private View viewShare;
    private View viewFaq;
    private View viewAboutUs;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Rows are looked up in order. If a later row is missing, the constructor throws after the
        // earlier rows already have listeners.
        View view;
        view = Utils.findRequiredView(source, R.id.tvSettingsAlwaysOn, "method 'onAlwaysOnVpnClicked'");
        viewAlwaysOn = view;
        // Each listener is built with this binding and the target activity.
        view.setOnClickListener(new SettingsAlwaysOnClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tvSettingsClearData, "method 'onClearDataReportClicked'");
        viewClearData = view;
        view.setOnClickListener(new SettingsClearDataClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tvSettingsShare, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new SettingsViewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tvSettingsFaq, "method 'onFAQClicked'");
        viewFaq = view;
        view.setOnClickListener(new SettingsFaqClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tvSettingsAboutUs, "method 'onAboutUsClicked'");
        viewAboutUs = view;
        view.setOnClickListener(new SettingsAboutUsClickListener(this, target));
    }

    @Override
    public void unbind() {
        // Only views are bound here, so there are no activity fields to clear. A second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each row loses its listener, so a click after unbind reaches no handler.
        viewAlwaysOn.setOnClickListener(null);
        viewAlwaysOn = null;
        viewClearData.setOnClickListener(null);
        viewClearData = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewFaq.setOnClickListener(null);
        viewFaq = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
    }
}
