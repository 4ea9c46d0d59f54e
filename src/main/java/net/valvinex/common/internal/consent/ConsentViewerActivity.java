/*
 * Activity that reads display options and a document choice from intent extras, builds a toolbar
 * and a WebView, then loads either a bundled HTML asset or a Base64-encoded URL. onCreate runs
 * readExtras, initViews, configureWebView and loadContent, then registers a connectivity receiver,
 * and any exception finishes the activity. Static accessors give code outside the package the
 * views, a network check and a way to call finish. onRetry reloads the content once connectivity
 * returns. onDestroy unregisters the receiver and then tears down the WebView.
 */
package net.valvinex.common.internal.consent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppLog;
import unnamed.BaseConsentActivity;
import unnamed.CloseClickListener;
import androidx.core.content.ContextCompat;
import unnamed.RetryReceiver;
import unnamed.ResourceUtil;
import unnamed.SslErrorDialog;

/**
 * Activity that shows the terms of service or the privacy policy in a WebView.
 */

public final class ConsentViewerActivity extends BaseConsentActivity {
    private RelativeLayout toolbarLayout;
    private LinearLayout loadingLayout, retryLayout;
    private Toolbar toolbar;
    private View retryView;
    private TextView titleView;
    private CardView cardView;
    private WebView webView;
    /**
     * Percentage, 100 by default, that is multiplied by the system font scale to give the WebView
     * text zoom.
     */
    private float fontScale;
    private boolean useZoom = false;
    /**
     * Picks the toolbar title in initViews and the fallback asset in resolveUrl. In initViews, any
     * value other than 0 or 1 finishes the activity.
     */
    private int actionType;
    /**
     * Never null after readExtras, because a missing value becomes an empty string. A non-empty
     * value must pass the Base64 check in loadContent.
     */
    private String documentUrl;
    /**
     * Resource ids that default to -1. The title and action bar colors are applied only when
     * ResourceUtil.isResourceValid accepts them.
     */
    private int backIcon, actionBarColor, actionBarTitleColor, statusBarColor;
    /**
     * Stays null until registration succeeds, which is why unregisterConnectivityReceiver checks
     * it.
     */
    private RetryReceiver connectivityReceiver;

    // Static accessors for the helper classes outside this package.
    public static LinearLayout getLoadingLayout(ConsentViewerActivity activity) {
        return activity.loadingLayout;
    }

    public static LinearLayout getRetryLayout(ConsentViewerActivity activity) {
        return activity.retryLayout;
    }

    public static void finishViewer(ConsentViewerActivity activity) {
        activity.callSuperFinish();
    }

    public static WebView getWebView(ConsentViewerActivity activity) {
        return activity.webView;
    }

    public static boolean isNetworkAvailable(ConsentViewerActivity activity) {
        return activity.isNetworkConnected();
    }

    public static View getRetryView(ConsentViewerActivity activity) {
        return activity.retryView;
    }

    private void registerConnectivityReceiver() {
        // Registration failures are printed and swallowed, so the document still shows without
        // retry-on-reconnect.
        try {
            connectivityReceiver = new RetryReceiver(this);
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterConnectivityReceiver() {
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            AppLog.logInfo("Extra data = null");
            super.finish();
            return;
        }
        fontScale = extras.getFloat("CS_FONT_SCALE", 100.0F);
        useZoom = extras.getBoolean("CS_USE_ZOOM", false);
        actionType = extras.getInt("CONSENT_ACTION", -1);
        documentUrl = extras.getString("CONSENT_DOC_URL");
        // Turns null into an empty string so that the later TextUtils.isEmpty and startsWith
        // checks never see null.
        if (TextUtils.isEmpty(documentUrl)) {
            documentUrl = "";
        }
        backIcon = extras.getInt("CS_BACK_ICON", -1);
        actionBarColor = extras.getInt("CS_ACTIONBAR_BG_COLOR", -1);
        actionBarTitleColor = extras.getInt("CS_ACTIONBAR_TITLE_COLOR", -1);
        statusBarColor = extras.getInt("CS_STATUSBAR_COLOR", -1);
    }

    @SuppressWarnings("all")
    private boolean isValidBase64(String text) {
        // Anchored, so find() acts as a full match. The text must be non-empty with a length that
        // is a multiple of four, and padding may appear only at the end. For example, "abcd" and
        // "ab==" match but "abc" does not.
        final String pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(text);
        return m.find();
    }

    private void initViews() throws IllegalAccessException, NoSuchFieldException {

        applyStatusBarColor(statusBarColor);

        toolbar = findViewByName("toolbar");
        setSupportActionBar(toolbar);

        setupActionBar(backIcon);

        toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        titleView = findViewByName("consent_toolbar_title");
        toolbarLayout = findViewByName("consent_activity_toolbar");
        webView = findViewByName("consent_webview");
        loadingLayout = findViewByName("consent_layout_loading");
        retryLayout = findViewByName("consent_layout_message_retry");
        retryView = findViewByName("consent_tv_retry");
        cardView = findViewByName("consent_card_view");

        cardView.setRadius(0f);

        // The generic title is set first and then replaced for the two known action types.
        titleView.setText(ResourceUtil.getStringId("consent_aboutactivity_title"));
        // 0: privacy policy, 1: terms of service (as ConsentManager sets them)
        switch (actionType) {
            case 0:
                titleView.setText(ResourceUtil.getStringId("consent_privacy_policy_title"));
                break;
            case 1:
                titleView.setText(ResourceUtil.getStringId("consent_term_of_services_title"));
                break;
            default:
                AppLog.logInfo("Invalid action");
                super.finish();
                return;
        }

        // A default of -1 fails this check, so the layout's own colors stay.
        if (ResourceUtil.isResourceValid(this, actionBarTitleColor)) {
            titleView.setTextColor(ContextCompat.getColor(this, actionBarTitleColor));
        }

        if (ResourceUtil.isResourceValid(this, actionBarColor)) {
            toolbarLayout.setBackgroundColor(ContextCompat.getColor(this, actionBarColor));
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        webView.setInitialScale(63);
        final WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(false);
        settings.setBlockNetworkImage(true);
        settings.setNeedInitialFocus(false);
        // For example, fontScale 100 with a system font scale of 1.3 gives a text zoom of 130.
        settings.setTextZoom((int) (fontScale * getResources().getConfiguration().fontScale));
        settings.setBuiltInZoomControls(useZoom);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new SslErrorDialog(this));
    }

    /**
     * Removes the WebView's children, detaches it from its parent and only then destroys it. Any
     * failure here, such as a missing parent, is logged and ignored.
     */
    private void releaseWebView() {
        try {
            if (webView == null) {
                return;
            }
            webView.removeAllViews();
            ((ViewManager) webView.getParent()).removeView(webView);
            webView.destroy();
        } catch (Exception e) {
            AppLog.logError(e);
        }
    }

    @SuppressWarnings("all")
    private String resolveUrl() throws IOException {
        // An explicit document URL always wins over the bundled assets.
        if (!TextUtils.isEmpty(documentUrl)) {
            return documentUrl;
        }
        String fileName = "";
        switch (actionType) {
            case 0:
                fileName = "policy.html";
                break;
            case 1:
                fileName = "tos.html";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(fileName)) {
            throw new IOException("File name is empty");
        }
        AssetManager assetManager = getResources().getAssets();
        // list("") returns only top-level asset entries, so a file in an asset subfolder is not
        // found.
        List<String> files = Arrays.asList(assetManager.list(""));
        if (files.contains(fileName)) {
            return "file:///android_asset/" + fileName;
        }
        // This point is reached only when documentUrl was empty, so an empty string goes back to
        // loadContent. There it fails the Base64 check and closes the activity.
        return documentUrl;
    }

    @SuppressWarnings("deprecation")
    private void loadContent() {
        try {
            String url = resolveUrl();
            if (url.startsWith("file:///android_asset/")) {
                webView.loadUrl(url);
                return;
            }
            if (isValidBase64(url)) {
                url = new String(Base64.decode(url, Base64.DEFAULT));
                webView.loadUrl(url);
                return;
            }
            throw new IOException("Invalid URL");
        } catch (Exception e) {
            AppLog.logError(e);
            super.finish();
        }
    }

    private boolean isNetworkConnected() {
        boolean isNetworkConnected = false;
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network that is still connecting counts as connected. Any failure leaves the
            // result false.
            isNetworkConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNetworkConnected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set before findViewByName can find views, and initViews must
            // assign webView before configureWebView uses it. The receiver is registered last, so
            // it is skipped if an earlier step throws.
            setContentViewByName("consentsdk_activity_viewer");
            readExtras();
            initViews();
            configureWebView();
            loadContent();
            registerConnectivityReceiver();
        } catch (Exception e) {
            AppLog.logInfo("Error while setContentView()", e);
            super.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is removed before the WebView is destroyed, so a late connectivity event
        // cannot reach a WebView that has already been released.
        unregisterConnectivityReceiver();
        releaseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate, and each time the activity returns to the
        // foreground. A null webView means setup failed.
        if (webView != null) {
            webView.reload();
        } else {
            super.finish();
        }
    }

    @SuppressWarnings("all")
    public void onRetry(View view) {
        // The retry layout is hidden and the content reloaded only when a network is present.
        // Otherwise the layout stays visible.
        if (isNetworkConnected()) {
            retryLayout.setVisibility(View.GONE);
            loadContent();
        } else {
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the static finishViewer reach the base class finish from outside this class.
     */
    private void callSuperFinish() {
        super.finish();
    }
}
