package valvinex.message;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.MessageDetailReceiver;
import unnamed.MessageDetailWebClient;

/**
 * Shows the web page a message links to. Without a network it shows the empty view and loads
 * the page once the network is back.
 */
public class MessageDetailActivity extends AppCompatActivity {
    /**
     * Callers put the page address and the screen title under these keys.
     */
    public static final String EXTRA_URL = "msc_detail_url";
    public static final String EXTRA_TITLE = "msc_detail_title";

    private WebView webView;
    private ProgressBar progressBar;
    private View emptyView;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it follows the whole life of the
     * screen.
     */
    private final BroadcastReceiver networkReceiver = new MessageDetailReceiver(this);

    public static boolean isNetworkAvailable(MessageDetailActivity activity) {
        // A missing ConnectivityManager or no active network both count as offline.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static ProgressBar getProgressBar(MessageDetailActivity activity) {
        return activity.progressBar;
    }

    public static View getEmptyView(MessageDetailActivity activity) {
        return activity.emptyView;
    }

    public static WebView getWebView(MessageDetailActivity activity) {
        return activity.webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msc_activity_message_detail);
        webView = findViewById(R.id.msc_detail_webview);
        progressBar = findViewById(R.id.msc_detail_progress);
        emptyView = findViewById(R.id.msc_detail_empty);

        // The web client hides the page's header and footer with JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MessageDetailWebClient(this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Registered before the check, so a network that comes back later still reaches the
        // receiver.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (isNetworkAvailable(this)) {
            setupToolbar();
        } else {
            // Offline the page stays unloaded; only the empty view is shown.
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** Titles the screen with the message and loads its page. */
    public void setupToolbar() {
        // A missing title extra gives a null title.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        emptyView.setVisibility(View.GONE);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The receiver goes first, then the WebView is destroyed, both before super.onDestroy.
        unregisterReceiver(networkReceiver);
        webView.destroy();
        super.onDestroy();
    }
}
