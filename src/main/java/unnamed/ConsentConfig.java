/*
 * Mutable settings for the consent viewer: which document to show, its two URLs, colours, a back
 * icon and text scaling. Callers set the action and URLs through chained setters. toIntent then
 * copies every value into extras of an intent that starts ConsentViewerActivity. Int fields
 * default to -1 and URLs to empty strings. Only the action and the two URLs have setters.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import net.valvinex.common.internal.consent.ConsentViewerActivity;

public final class ConsentConfig {

    private int action = -1;
    private int actionBarColor = -1;
    private int backIcon = -1;
    private int titleColor = -1;
    private int statusBarColor = -1;
    private String policyUrl = "";
    private String termsUrl = "";
    /**
     * Sent as CS_FONT_SCALE. ConsentManager's open methods also default to 200, but pass their
     * value under a separate font-scale extra.
     */
    private float fontScale = 200;
    private boolean useZoom = false;


    public int getAction() {
        return action;
    }


    /**
     * Builds the intent that opens the consent viewer; action 0 selects the policy URL,
     * any other action the terms URL.
     */
    public Intent toIntent(Context context) {
        return new Intent(context, ConsentViewerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("CONSENT_ACTION", getAction())
                .putExtra("CS_FONT_SCALE", fontScale)
                .putExtra("CS_USE_ZOOM", useZoom)
                .putExtra("CONSENT_DOC_URL", getAction() == 0 ? getPolicyUrl() : getTermsUrl())
                .putExtra("CS_BACK_ICON", getBackIcon())
                .putExtra("CS_ACTIONBAR_BG_COLOR", getActionBarColor())
                .putExtra("CS_ACTIONBAR_TITLE_COLOR", getTitleColor())
                .putExtra("CS_STATUSBAR_COLOR", getStatusBarColor());
    }

    public ConsentConfig setAction(int action) {
        this.action = action;
        return this;
    }


    public ConsentConfig setPolicyUrl(String url) {
        this.policyUrl = url;
        return this;
    }

    public int getActionBarColor() {
        return actionBarColor;
    }

    public ConsentConfig setTermsUrl(String url) {
        this.termsUrl = url;
        return this;
    }

    public int getBackIcon() {
        return backIcon;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Get Privacy Policy URL
     */
    public String getPolicyUrl() {
        return policyUrl;
    }

    /**
     * Get Term Of Service URL
     */
    public String getTermsUrl() {
        return termsUrl;
    }
}
