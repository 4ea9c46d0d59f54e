/*
 * Runs a Wi-Fi flow of up to three steps, each a WifiStepFragment shown in R.id.layout_fragment
 * and numbered 1 to 3 through setup. Each finished step calls back through WifiStepCallback, and
 * the callback picks the next step or the done view from the mode read once in onCreate. onCreate
 * also registers a receiver for network state changes, which onDestroy unregisters. It can skip
 * straight to the done view when the scanner reports a recent boost. Static accessors let other
 * classes read the shared data and read or set the connected, boosted and finished flags.
 */
package com.norretor.wifibooster;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norretor.commons.views.EnterCoolHookView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import unnamed.DoneViewListener;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.WifiData;
import unnamed.WifiScanner;
import unnamed.WifiStepCallback;
import unnamed.WifiStateReceiver;
import unnamed.WifiStepFragment;

public class WifiBoosterActivity extends AppCompatActivity implements WifiStepCallback {

    private WifiData wifiData;
    private TextView titleView;
    private FragmentManager fragmentManager;
    private WifiScanner scanner;
    // 0 runs all three steps, 1 only the security check, 2 only the boost, anything else only the speed test
    private int mode;
    private boolean connected = false;
    private boolean boosted = false;
    /**
     * Built with this activity when the field is initialised, but only registered in onCreate.
     */
    private WifiStateReceiver wifiStateReceiver = new WifiStateReceiver(this, null);
    /**
     * Set only when onCreate skips every step because of a recent boost, and read through
     * isFinished.
     */
    private boolean finished = false;
    /**
     * Lets onDestroy skip unregistering when onCreate finished early because WifiData was null.
     */
    private boolean receiverRegistered = false;

    /**
     * 完成
     */
    public static void showDone(WifiBoosterActivity wifiBoosterActivity) {
        // Static entry so another class holding the activity can switch it to the done view.
        wifiBoosterActivity.showDoneView();
    }

    private void initToolbar() {
        titleView = findViewById(R.id.tv_toolbar_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) appBar.setDisplayShowTitleEnabled(false);
        // The back arrow appears only when back is allowed; pressing it reaches
        // onOptionsItemSelected, which finishes the activity.
        if (appBar != null & wifiData.isBackAllowed()) {
            appBar.setDisplayHomeAsUpEnabled(true);
            appBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    /**
     * 安全检测step
     */
    private void showSecurityStep() {
        titleView.setText(R.string.security_test);
        ImageView radarView = findViewById(R.id.iv_security_check);
        radarView.setImageResource(R.drawable.wifibooster_check_pressed);
        // The first step is added; later steps use replace, so the container holds one step
        // fragment at a time.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        WifiStepFragment fragment = new WifiStepFragment();
        // Step number 1 tells the fragment which stage to run; it reports completion through the
        // callback set next.
        fragment.setup(this, 1);
        fragment.setCallback(this);
        transaction.add(R.id.layout_fragment, fragment);
        transaction.commit();
    }

    /**
     * 网络加速step
     */
    private void showAccelerationStep() {
        titleView.setText(R.string.wifi_acceleration);
        ImageView fan = findViewById(R.id.iv_signal_boost);
        fan.setImageResource(R.drawable.wifibooster_boost_pressed);
        WifiStepFragment fragment = new WifiStepFragment();
        fragment.setup(this, 2);
        fragment.setCallback(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops the previous step; in mode 2 this is the first step, and replace then
        // simply adds it.
        transaction.replace(R.id.layout_fragment, fragment);
        transaction.commit();
    }

    /**
     * 测速step
     */
    private void showSpeedStep() {
        titleView.setText(R.string.speed_test);
        ImageView dashboardView = findViewById(R.id.iv_speed_test);
        dashboardView.setImageResource(R.drawable.wifibooster_speed_test_pressed);
        WifiStepFragment fragment = new WifiStepFragment();
        fragment.setup(this, 3);
        fragment.setCallback(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_fragment, fragment);
        transaction.commit();
    }

    /**
     * 完成
     */
    private void showDoneView() {
        // Hides the step container and footer, then shows the check view and hands it a listener
        // bound to this activity.
        findViewById(R.id.layout_fragment).setVisibility(View.GONE);
        findViewById(R.id.layout_footer).setVisibility(View.GONE);
        EnterCoolHookView hookView = findViewById(R.id.view_done);
        hookView.setVisibility(View.VISIBLE);
        hookView.setEnterCoolHookViewListener(new DoneViewListener(this));
    }

    @Override
    public void onFirstStepDone() {
        // Mode 1 ends after the security check; mode 0 goes on to the boost.
        if (mode == 1) {
            showDoneView();
        } else {
            showAccelerationStep();
        }
    }

    @Override
    public void onSecondStepDone() {
        // The boost time is stored before branching, so the next onCreate in mode 0 or 2 sees a
        // recent boost and goes straight to done.
        scanner.setLastBoostTime(System.currentTimeMillis());
        if (mode == 2) {
            showDoneView();
        } else {
            showSpeedStep();
        }
    }

    @Override
    public void onThirdStepDone() {
        showDoneView();
    }

    @Override
    public void onBackPressed() {
        // When back is not allowed the press is swallowed and the activity stays.
        if (wifiData.isBackAllowed()) {
            super.onBackPressed();
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No saved fragment is restored: a step gets its activity and number only through setup,
        // so after a recreation the flow starts again with one step in the container.
        super.onCreate(null);
        setContentView(R.layout.activity_wifi_booster);
        wifiData = WifiData.getInstance();
        // Finishing here happens before the receiver is registered, so receiverRegistered stays
        // false.
        if (wifiData == null) {
            finish();
            return;
        }
        mode = wifiData.getMode();
        initToolbar();
        registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        receiverRegistered = true;
        scanner = new WifiScanner(this);
        // After a recent boost, modes 0 and 2 skip to done; mode 1 and the speed-only modes still
        // run their step, e.g. mode 3 still shows the speed test.
        if (scanner.hasBoostedRecently()) {
            if (mode == 2 || mode == 0) {
                finished = true;
                if (mode == 2) {
                    // Only mode 2 gets a title here.
                    titleView.setText(R.string.wifi_acceleration);
                }
                showDoneView();
                return;
            }
        }
        // Single-step modes hide the footer but keep its space, since INVISIBLE still takes part
        // in layout.
        if (mode != 0) {
            findViewById(R.id.layout_footer).setVisibility(View.INVISIBLE);
        }
        // Must be set before any show step method, as they all begin transactions on it.
        fragmentManager = getSupportFragmentManager();
        if (mode == 1 || mode == 0) {
            showSecurityStep();
        } else if (mode == 2) {
            showAccelerationStep();
        } else {
            showSpeedStep();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Exceptions from unregistering are printed so super.onDestroy still runs.
            if (receiverRegistered) {
                unregisterReceiver(wifiStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static {
        // Runs once when the class loads, before any instance inflates its layout with vector
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static WifiData getWifiData(WifiBoosterActivity wifiBoosterActivity) {
        return wifiBoosterActivity.wifiData;
    }

    /**
     * Returns the value just stored, like an assignment expression.
     */
    public static boolean setConnected(WifiBoosterActivity wifiBoosterActivity, boolean connected) {
        wifiBoosterActivity.connected = connected;
        return wifiBoosterActivity.connected;
    }

    public static boolean isFinished(WifiBoosterActivity wifiBoosterActivity) {
        return wifiBoosterActivity.finished;
    }

    public static boolean setBoosted(WifiBoosterActivity wifiBoosterActivity, boolean boosted) {
        wifiBoosterActivity.boosted = boosted;
        return wifiBoosterActivity.boosted;
    }

    public static boolean isBoosted(WifiBoosterActivity wifiBoosterActivity) {
        return wifiBoosterActivity.boosted;
    }

    public static boolean isConnected(WifiBoosterActivity wifiBoosterActivity) {
        return wifiBoosterActivity.connected;
    }
}
