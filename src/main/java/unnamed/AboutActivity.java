/*
 * Shows an about screen whose layout, views, strings and colors are all looked up by name, and
 * fills in the app icon, label and version from the package manager. onCreate sets the layout and
 * then runs initListeners, which fetches the ConsentManager singleton, its style and its listener.
 * It then reports the screen view and runs setupViews. setupViews starts a version request whose
 * LatestReleaseCallback later toggles the package-private progressBar, updateButton and
 * updateTextView. Click handlers forward fixed event names to the listener, the policy and terms
 * handlers also open pages through ConsentManager, and onDestroy cancels pending update requests.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import net.valvinex.common.internal.consent.R;
import net.valvinex.common.latestrelease.LatestRelease;
import androidx.core.content.ContextCompat;

public class AboutActivity extends BaseConsentActivity {

    private CardView aboutCard;
    private View checkUpdateView;

    private ImageView appIconView;
    private TextView appNameView;
    /**
     * Package-private, like updateButton and updateTextView, because LatestReleaseCallback and its
     * runnables set their visibility directly.
     */
    ProgressBar progressBar;
    private View rateView;
    private View feedbackView;
    private View helpView;

    TextView updateButton;
    TextView updateTextView;
    private TextView titleView;
    private TextView versionView;

    private Toolbar toolbar;
    private View toolbarContainer;

    private AboutActivityConfig config;
    private ConsentManager legalHandler;
    private LinkClickListener eventListener;


    /**
     * All three collaborators start null and only initListeners fills them; until then, and
     * whenever it returns early, every tracking call does nothing.
     */
    public AboutActivity() {
        this.legalHandler = null;
        this.config = null;
        this.eventListener = null;
    }

    /**
     * Tracks the event
     *
     * @param eventName - The event
     * @param sender    - The sender view
     */
    private void trackEvent(String eventName, View sender) {
        // This is null only when ConsentManager or its style is missing, since
        // AboutActivityConfig.getListener itself never returns null; events are then dropped
        // silently.
        if (this.eventListener != null) {
            this.eventListener.onLinkClick(eventName, sender);
        }
    }

    /**
     * Runs the base activity's back handling, bypassing overrides in subclasses.
     */
    void superOnBackPressed() {
        // Package-private so ToolbarBackClickListener, which cannot call super on this activity,
        // can reach the base handling.
        super.onBackPressed();
    }

    private void initListeners() {
        this.legalHandler = ConsentManager.getInstance();
        // An early return leaves config and eventListener null, and the policy and terms handlers
        // then finish the activity instead of opening anything.
        if (this.legalHandler == null) {
            return;
        }

        this.config = legalHandler.getStyle();
        // With a manager but no style, events go untracked, yet the policy and terms links still
        // open.
        if (this.config == null) {
            return;
        }
        this.eventListener = config.getListener();
    }

    private void setupViews() {
        try {
            applyStatusBarColor(getStatusBarColor());

            this.toolbar = findViewByName("toolbar");
            setSupportActionBar(toolbar);
            setupActionBar(getBackIconRes());
            toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));

            aboutCard = findViewByName("consent_card_view");
            aboutCard.setRadius(0);

            titleView = findViewByName("consent_toolbar_title");
            titleView.setText(ResourceUtil.getStringId("consent_aboutactivity_title"));
            // This check decides whether the title color is replaced; when it fails, the title
            // keeps the color from the layout.
            if (ResourceUtil.isResourceValid(this, getToolbarTitleColor())) {
                titleView.setTextColor(ContextCompat.getColor(this, getToolbarTitleColor()));
            }

            this.toolbarContainer = findViewByName("consent_activity_toolbar");
            if (ResourceUtil.isResourceValid(this, getToolbarBgColor())) {
                this.toolbarContainer.setBackgroundColor(ContextCompat.getColor(this, getToolbarBgColor()));
            }

            // App icon
            appIconView = findViewByName("consent_iv_app_icon");
            // getAppIcon yields null when the package manager throws, and the icon view is then
            // set to GONE so it takes no space.
            Drawable appIcon = getAppIcon();
            if (appIcon != null) {
                appIconView.setVisibility(View.VISIBLE);
                appIconView.setImageDrawable(appIcon);
            } else {
                appIconView.setVisibility(View.GONE);
            }

            // App name
            appNameView = findViewByName("consent_tv_appname");
            appNameView.setText(getAppName());

            // App version
            versionView = findViewByName("consent_tv_version");
            versionView.setText(getAppVersion());

            // Progress bar
            progressBar = findViewByName("consent_progress_bar");
            // Unlike the title and toolbar colors, this tint is applied without isResourceValid,
            // so an id that the resources reject throws here and reaches the catch below.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, getProgressTintColor()), PorterDuff.Mode.SRC_IN);

            // Update button/text
            updateTextView = findViewByName("consent_text_update");
            updateButton = findViewByName("consent_tv_update_btn");
            updateButton.setTextColor(ContextCompat.getColor(this, getUpdateButtonTextColor()));
            updateButton.setBackground(ContextCompat.getDrawable(this, getUpdateButtonBackground()));
            // Started only after progressBar, updateButton and updateTextView are assigned,
            // because the callback's onStart and the delayed runnables write to those fields.
            LatestRelease.getInstance().requestVersionInfo(this, new LatestReleaseCallback(this));

            // Setup/check update button
            checkUpdateView = findViewByName("consent_view_checkupdate");
            // Each is*Hidden method returns true, so these four sections stay hidden unless a
            // subclass overrides the check.
            checkUpdateView.setVisibility(isCheckUpdateHidden() ? View.GONE : View.VISIBLE);

            // Setup/check 'feedback' button
            feedbackView = findViewByName("consent_view_feedback");
            feedbackView.setVisibility(isFeedbackHidden() ? View.GONE : View.VISIBLE);

            // Setup/check rate us
            rateView = findViewByName("consent_view_rate");
            rateView.setVisibility(isRateHidden() ? View.GONE : View.VISIBLE);

            // Setup/check help
            helpView = findViewByName("consent_view_help");
            helpView.setVisibility(isHelpHidden() ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
            // Any failure while finding or styling views logs the error, shows a short toast and
            // closes the screen rather than leaving it half built.
            AppLog.logError(e);
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            super.finish();
        }
    }

    protected String getAppVersion() {
        try {
            // Falls back to an empty string when the package lookup throws, so the version line
            // shows blank text.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    protected String getAppName() {
        // Reads the label from the app's own ApplicationInfo; unlike the neighbouring getters it
        // has no catch, so a throw here lands in the setupViews handler.
        return getPackageManager().getApplicationLabel(getApplicationInfo()).toString();
    }

    protected Drawable getAppIcon() {
        Drawable image = null;
        try {
            image = getPackageManager().getApplicationIcon(getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Like the other color and drawable getters below, returns -1 when the name lookup throws;
     * each is protected so a subclass can supply other resources.
     */
    protected int getStatusBarColor() {
        try {
            return ResourceUtil.getColorId("consent_statusbar_color");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    protected int getToolbarBgColor() {
        try {
            return ResourceUtil.getColorId("consent_toolbar_bg_color");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    protected int getToolbarTitleColor() {
        try {
            return ResourceUtil.getColorId("consent_toolbar_title_color");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    protected int getBackIconRes() {
        try {
            return ResourceUtil.getResourceId(R.drawable.class, "consent_ic_back");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    protected int getProgressTintColor() {
        try {
            return ResourceUtil.getColorId("consent_pbar_tint_color");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    protected int getUpdateButtonTextColor() {
        try {
            return ResourceUtil.getColorId("consent_update_btn_text_color");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    protected int getUpdateButtonBackground() {
        try {
            return ResourceUtil.getResourceId(R.drawable.class, "update_btn");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Reports this screen once per onCreate under the fixed name ABOUT_ACTIVITY.
     */
    protected void trackScreenView() {
        if (this.eventListener != null) {
            this.eventListener.onScreenView("ABOUT_ACTIVITY", this);
        }
    }

    protected boolean isCheckUpdateHidden() {
        return true;
    }

    protected boolean isFeedbackHidden() {
        return true;
    }

    protected boolean isHelpHidden() {
        return true;
    }

    protected boolean isRateHidden() {
        return true;
    }


    /**
     * Public with a single View parameter, the shape that android:onClick needs; like the
     * feedback, help, rate and update handlers, it only reports the click.
     */
    public void onCheckUpdateClicked(final View sender) {
        this.trackEvent("ABOUT_CLICKED_CHECK_UPDATE", sender);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Must come before setupViews, which looks views up in this layout; a failure here or
            // in initListeners is caught below and finishes the activity.
            this.setContentViewByName("consentsdk_activity_about");

            // initListeners has to run before trackScreenView, or eventListener is still null and
            // the screen view is never reported.
            this.initListeners();
            this.trackScreenView();
            this.setupViews();

        } catch (final Exception ex) {
            ex.printStackTrace();
            super.finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the outstanding version checks that setupViews started, once the screen is gone.
        LatestRelease.cancelUpdateRequests();

    }

    public void onFeedbackClicked(final View sender) {
        this.trackEvent("ABOUT_CLICKED_VIEW_FEEDBACK", sender);
    }

    public void onHelpClicked(final View sender) {
        this.trackEvent("ABOUT_CLICKED_VIEW_HELP", sender);
    }

    /**
     * Called when the Privacy link is clicked.
     *
     * @param sender Sender
     */
    public void onPrivacyPolicyClicked(final View sender) {
        // The click is tracked only when a manager exists; without one the activity just closes.
        if (this.legalHandler != null) {
            this.trackEvent("ABOUT_CLICKED_VIEW_POLICY", sender);
            this.legalHandler.openPolicy(this);
        } else {
            super.finish();
        }
    }

    /**
     * Called when the rate-us is clicked
     *
     * @param sender Sender
     */
    public void onRateClicked(final View sender) {
        this.trackEvent("ABOUT_CLICKED_VIEW_RATE", sender);
    }

    /**
     * Called when the TOS link is clicked.
     *
     * @param sender Sender
     */
    public void onTosClicked(final View sender) {
        if (this.legalHandler != null) {
            this.trackEvent("ABOUT_CLICKED_VIEW_TOS", sender);
            this.legalHandler.openTerms(this);
        } else {
            super.finish();
        }
    }

    public void onUpdateClicked(final View sender) {
        this.trackEvent("ABOUT_CLICKED_UPDATE", sender);
    }
}
