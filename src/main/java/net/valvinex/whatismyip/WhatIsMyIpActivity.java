/*
 * Shows the details of an IP lookup (address, country, region, city, ISP, coordinates, type and a
 * flag image) and reacts to connectivity changes around it. onCreate builds the Picasso instance,
 * the views and the network dialog, registers the connectivity receiver and finally binds the
 * presenter. The receiver, the reload menu item and the presenter callbacks move the screen
 * between two states. resetViews sets the loading state of dots and "N/A" placeholders. onIpLoaded
 * fills the texts and enables the detail and map buttons. onError shows an error message in the IP
 * field. The network dialog is shown or hidden from onResume, loadIp and showLoading through
 * toggleNetworkDialog.
 */
package net.valvinex.whatismyip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import net.valvinex.whatismyip.loadingview.ThreeDotLoadingView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.IpInfo;
import unnamed.IpInfoListener;
import unnamed.IpInfoPresenter;

import okhttp3.OkHttpClient;

import java.util.Locale;

public class WhatIsMyIpActivity extends AppCompatActivity implements IpInfoListener {

    public TextView countryText;
    public TextView cityText;
    public TextView regionText;
    public TextView continentText;
    public TextView ispText;
    public TextView latitudeText;
    public TextView longitudeText;
    public TextView typeText;
    public TextView ipAddressText;
    public ImageView flagImage;
    public View viewMoreLayout;
    public View viewMoreButton;
    public ImageView copyIpButton;
    public ViewGroup adsLayout;
    /**
     * Three-dot indicators that stand in for the IP, country, city and region texts while a lookup
     * is pending; resetViews shows them and onIpLoaded hides them.
     */
    public ThreeDotLoadingView countryLoading;
    public ThreeDotLoadingView cityLoading;
    public ThreeDotLoadingView regionLoading;
    public ThreeDotLoadingView ipLoading;
    public Button mapButton;
    public Picasso picasso;

    /**
     * Bound last in onCreate and released in onDestroy; loadIp sends every request through it.
     */
    public IpInfoPresenter presenter;
    /**
     * Built once in initViews and only ever shown or dismissed afterwards, never recreated.
     */
    public AlertDialog networkDialog;
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Null when the launching intent has no "ip" extra, in which case loadIp passes an empty
     * string to the presenter.
     */
    public String requestedIp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must exist before the receiver is registered, because its callbacks reset views
        // and toggle the dialog; onReceive runs on the main thread, so it cannot fire before
        // onCreate returns and the presenter is bound.
        initPicasso();
        initViews();
        registerConnectivityReceiver();
        initPresenter();
    }

    @Override
    public void onIpLoaded(final IpInfo ipModel) {
        // A null result is ignored, so the loading dots and placeholders stay on screen.
        if (ipModel == null) {
            return;
        }

        // Hide progressbars
        ipLoading.setVisibility(View.GONE);
        countryLoading.setVisibility(View.GONE);
        regionLoading.setVisibility(View.GONE);
        cityLoading.setVisibility(View.GONE);

        // Show details
        ipAddressText.setVisibility(View.VISIBLE);
        countryText.setVisibility(View.VISIBLE);
        regionText.setVisibility(View.VISIBLE);
        cityText.setVisibility(View.VISIBLE);

        ipAddressText.setText(ipModel.getIp());
        ipAddressText.setSelected(true);
        countryText.setText(ipModel.getCountryName());
        regionText.setText(ipModel.getRegion());
        cityText.setText(ipModel.getCity());
        ispText.setText(ipModel.getOrganisation());
        continentText.setText(ipModel.getContinentName());
        // Coordinates are shown via String.valueOf, so 51.5 appears as "51.5".
        latitudeText.setText(String.valueOf(ipModel.getLatitude()));
        longitudeText.setText(String.valueOf(ipModel.getLongitude()));
        typeText.setText(ipModel.getType());

        // The country code is lowercased and trimmed, so " GB" becomes ".../flags/gb.png";
        // flag_missing is shown while the image loads and if it fails.
        String flagUrl = "https://ipdata.co/flags/" + ipModel.getCountryCode().toLowerCase().trim() + ".png";
        picasso.load(flagUrl)
                .placeholder(R.drawable.flag_missing)
                .error(R.drawable.flag_missing)
                .into(flagImage);

        // Both buttons get listeners only after a successful load, and resetViews clears them, so
        // the map button always uses the IpInfo of the latest result.
        viewMoreButton.setOnClickListener((v) -> showViewMore(v));
        mapButton.setOnClickListener((v) -> openMap(ipModel, v));
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        // resetViews puts everything into the loading state first; only the IP dots are then
        // hidden, so the country, region and city dots keep showing beside the error.
        resetViews();
        ipLoading.setVisibility(View.GONE);
        ipAddressText.setVisibility(View.VISIBLE);
        ipAddressText.setTextColor(Color.RED);
        String text = "Error...";
        // A networking-library error shows its code, for example "Error (404)"; any other
        // throwable shows "Error...".
        if (error instanceof ANError) {
            ANError anError = (ANError) error;
            text = "Error (" + anError.getErrorCode() + ")";
        }
        ipAddressText.setText(text);
    }

    @Override
    public void onClear() {
        // Only the map listener is cleared here; the "view more" listener stays until resetViews
        // runs.
        mapButton.setOnClickListener(null);
    }

    @Override
    public void onDetach() {
    }

    /**
     * Supplies the OkHttp-backed downloader that initPicasso installs into the Picasso builder.
     */
    public OkHttp3Downloader createDownloader() {
        return new OkHttp3Downloader(new OkHttpClient());
    }

    public void initPresenter() {
        presenter = IpInfoPresenter.from(this).bind(this);
    }

    public void setupActionBar() {
        // Runs from initViews right after setContentView, so the action bar of the inflated layout
        // exists.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public View getAdsView() {
        // Because this returns null, the ads block in loadIp is always skipped here.
        return null;
    }

    public void loadIp() {
        // Close network dialog
        toggleNetworkDialog(false);

        // Get ip
        Intent intent = getIntent();
        if (intent != null) {
            requestedIp = intent.getStringExtra("ip");
        }

        // Request ip info
        presenter.load(requestedIp == null ? "" : requestedIp);

        // Load ads view
        if (getAdsView() != null && adsLayout != null) {
            // Old ad views are removed first so that repeated loads do not stack views in the
            // layout.
            adsLayout.removeAllViews();
            adsLayout.setVisibility(View.VISIBLE);
            adsLayout.addView(getAdsView());
        }
    }

    public void showLoading() {
        // Show network dialog
        toggleNetworkDialog(true);

        // Hide ads view
        if (adsLayout != null) {
            adsLayout.setVisibility(View.GONE);
        }

        // Reset views
        resetViews();
    }


    public final void initPicasso() {
        // The listener only logs image load failures; the placeholder and error drawables set in
        // onIpLoaded handle the display.
        this.picasso = new Picasso.Builder(this)
                .downloader(createDownloader())
                .listener((picasso, uri, exception) -> {
                    exception.printStackTrace();
                })
                .build();
    }

    public final void registerConnectivityReceiver() {
        try {
            // Failures are only logged, and the unregister path catches its own exception, so a
            // registration that failed does not crash onDestroy.
            this.connectivityReceiver = new ConnectivityReceiver(this);
            // CONNECTIVITY_ACTION is sticky, so the current state is delivered right after
            // registration; that delivery is what starts the first lookup.
            registerReceiver(this.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void unregisterConnectivityReceiver() {
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetViews() {
        // Restores the loading state shared by showLoading, onError and the reload item.
        ipLoading.setVisibility(View.VISIBLE);
        countryLoading.setVisibility(View.VISIBLE);
        cityLoading.setVisibility(View.VISIBLE);
        regionLoading.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the IP text's space in the layout while the country, city and region
        // texts collapse with GONE.
        ipAddressText.setVisibility(View.INVISIBLE);
        countryText.setVisibility(View.GONE);
        cityText.setVisibility(View.GONE);
        regionText.setVisibility(View.GONE);
        ipAddressText.setText("N/A");
        countryText.setText("N/A");
        cityText.setText("N/A");
        regionText.setText("N/A");
        continentText.setText("N/A");
        ispText.setText("N/A");
        latitudeText.setText("N/A");
        longitudeText.setText("N/A");
        typeText.setText("N/A");
        flagImage.setImageResource(R.drawable.flag_missing);
        // Clearing the listeners stops taps from opening the details or the map with data that no
        // longer matches the placeholders.
        viewMoreButton.setOnClickListener(null);
        mapButton.setOnClickListener(null);
        // Collapses an expanded details panel and brings back the "view more" button so the next
        // result starts folded.
        if (viewMoreLayout.getVisibility() == View.VISIBLE) {
            viewMoreLayout.setVisibility(View.GONE);
            viewMoreButton.setVisibility(View.VISIBLE);
        }
    }

    public final void initViews() {
        setContentView(R.layout.activity_as_whatismyip);
        setupActionBar();
        adsLayout = findViewById(R.id.ads_layout);
        viewMoreButton = findViewById(R.id.btn_view_more);
        viewMoreLayout = findViewById(R.id.layout_view_more);
        countryText = findViewById(R.id.tv_country_name);
        cityText = findViewById(R.id.tv_city_name);
        regionText = findViewById(R.id.tv_region_name);
        continentText = findViewById(R.id.tv_continent_name);
        ispText = findViewById(R.id.tv_isp_name);
        latitudeText = findViewById(R.id.tv_latitude_name);
        longitudeText = findViewById(R.id.tv_longitude_name);
        typeText = findViewById(R.id.tv_type_name);
        ipAddressText = findViewById(R.id.tv_address_ip);
        flagImage = findViewById(R.id.iv_flag_country);
        copyIpButton = findViewById(R.id.iv_copy_ip);
        mapButton = findViewById(R.id.btn_view_on_map);
        countryLoading = findViewById(R.id.ldv_country);
        cityLoading = findViewById(R.id.ldv_city);
        regionLoading = findViewById(R.id.ldv_region);
        ipLoading = findViewById(R.id.ldv_ip);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard manager is fetched once and captured; a tap copies whatever the IP field
        // shows, which may be "N/A" or an error text.
        copyIpButton.setOnClickListener((v) -> copyIpToClipboard(clipboardManager, v));
        // Create network dialog
        networkDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.wimip_turnon_network_title)
                .setMessage(R.string.wimip_turnon_network_msg)
                .setNeutralButton(R.string.wimip_turnon_mobiledata_btn, (d, w) -> openMobileDataSettings(d, w))
                .setPositiveButton(R.string.wimip_turnon_wifi_btn, (d, w) -> openWifiSettings(d, w))
                .setOnDismissListener((d) -> onNetworkDialogDismissed(d))
                .create();
    }

    /**
     * A toast reports any failure to open the Wi-Fi settings screen, such as no activity handling
     * the action.
     */
    private void openWifiSettings(DialogInterface d, int w) {
        try {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (Exception e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    private void copyIpToClipboard(ClipboardManager clipboardManager, View v) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", ipAddressText.getText()));
        Toast.makeText(this, R.string.copy_clipboard, Toast.LENGTH_SHORT).show();
    }

    /**
     * The mobile-data button opens the general wireless settings screen rather than a
     * data-specific one.
     */
    private void openMobileDataSettings(DialogInterface d, int w) {
        try {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (Exception e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any dismissal runs this, including a button tap and toggleNetworkDialog(false) from loadIp,
     * so the toast also appears when a load closes the dialog.
     */
    private void onNetworkDialogDismissed(DialogInterface d) {
        Toast.makeText(this, R.string.wimip_turnon_network_msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Expands the extra details and hides the button that opened them; resetViews reverses both.
     */
    private void showViewMore(View v) {
        viewMoreLayout.setVisibility(View.VISIBLE);
        viewMoreButton.setVisibility(View.GONE);
    }

    private void openMap(IpInfo ipModel, View v) {
        try {
            // Locale.US keeps '.' as the decimal separator and %f gives six decimals. For example,
            // 48.8566, 2.3522, France and Paris become
            // "geo:48.856600,2.352200?q=48.856600,2.352200(France - Paris)". An empty city leaves
            // just "(France)".
            double latitude = ipModel.getLatitude();
            double longitude = ipModel.getLongitude();
            // Create a Uri from an intent string. Use the result to create an Intent.
            Uri gmmIntentUri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)",
                    latitude, longitude, latitude, longitude, ipModel.getCountryName() + (TextUtils.isEmpty(ipModel.getCity()) ? "" : " - " + ipModel.getCity())));

            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Make the Intent explicit by setting the Google Maps package
            mapIntent.setPackage("com.google.android.apps.maps");

            // Attempt to start an activity that can handle the Intent
            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                // The intent is pinned to the Google Maps package, so without that app
                // resolveActivity returns null and the tap does nothing.
                startActivity(mapIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The isShowing checks make repeated show or hide calls no-ops. isFinishing prevents touching
     * the dialog while the activity closes. Any window errors are only logged.
     */
    public final void toggleNetworkDialog(boolean show) {
        if (show) {
            try {
                if (!isFinishing() && !networkDialog.isShowing()) {
                    networkDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (!isFinishing() && networkDialog.isShowing()) {
                    networkDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The check counts only Wi-Fi, cellular or VPN transports; it does not test whether the
     * network actually reaches the internet, and Ethernet-only networks count as disconnected.
     */
    public final boolean hasNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager also takes the legacy branch, where the missing network info makes the
        // result false.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || manager == null) {
            NetworkInfo activeNetwork = manager == null ? null : manager.getActiveNetworkInfo();
            return activeNetwork != null &&
                    (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ||
                            activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE ||
                            activeNetwork.getType() == ConnectivityManager.TYPE_VPN);
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation is treated like the back button.
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.as_wimip_reload) {
            // Reload skips the connectivity check; with no network the presenter's failure arrives
            // through onError.
            resetViews();
            loadIp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the dialog is toggled here; no lookup starts on resume.
        this.toggleNetworkDialog(!this.hasNetworkConnection(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver must be unregistered so the destroyed activity is not called again. The
        // presenter null check covers an onCreate that failed before initPresenter ran.
        unregisterConnectivityReceiver();
        if (presenter != null) {
            presenter.release();
        }
    }
}
