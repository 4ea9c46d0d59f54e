/*
 * Reads ad and app settings from remote config nodes and falls back to built-in defaults when a
 * key is missing. init builds one shared instance, which fetches remote config first when
 * RmConfigApp says a fetch is due and then keeps three nodes. getInstance returns null until init
 * has run. Per-network switches, unit ids and the network priority come from node1, and the
 * "extra_" keys come from node2. isAdEnabled also returns false while the wallet reports ad
 * removal.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.lanvilia.remoteconfig.RmConfigApp;
import app.lanvilia.remoteconfig.RmConfigNode;

import java.lang.ref.WeakReference;

import vpn.wallet.VpnWallet;

public class AdConfig {
    private static volatile AdConfig instance;
    private RmConfigNode node0;
    private RmConfigNode node1;
    private RmConfigNode node2;
    /**
     * Held weakly, so once the context is collected, get() returns null and that null is passed on
     * to RmConfigApp and VpnWallet.
     */
    private WeakReference<Context> contextRef;
    private final String netPriorityKey = "netPriority";
    private final String buttonStateKey = "button_state";
    private final String adSplashTypeKey = "ad_splash_type";
    private final String esKey = "es";
    private final String showAdsSelectCountryTimeKey = "show_ads_select_country_time";
    private final String ttKey = "TT";
    private final String gadKey = "gad";
    private final String adxKey = "adx";
    private final String fanKey = "fan";
    private final String cpKey = "cp";
    private final String smaxKey = "smax";
    private final String unKey = "un";
    private final String extraKey = "extra";

    private AdConfig(Context context) {
        contextRef = new WeakReference<>(context);
        // The fetch is started before any node is read, so the nodes are taken after any due
        // refresh has been requested.
        if (RmConfigApp.mustFetch()) RmConfigApp.fetch();
        node0 = RmConfigApp.get().getNode0();
        node1 = RmConfigApp.get().getNode1();
        node2 = RmConfigApp.getNode(contextRef.get(), "node2");
    }

    /**
     * Double-checked locking over the volatile field creates the instance once, and the context
     * passed on any later call is ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (AdConfig.class) {
                if (instance == null) instance = new AdConfig(context);
            }
        }
    }

    public static AdConfig getInstance() {
        return instance;
    }

    public boolean isGadEnabled(String gadKey) {
        // A missing key counts as true, so a network stays on unless remote config turns it off;
        // for example, "banner" reads "gad_banner".
        return node1.getBool("gad_" + gadKey, true);
    }

    public String getGadValue(String gadKey, String defValue) {
        String gadValue = node1.getEString("gad_" + gadKey);
        // defValue is decoded on every call, even when the remote value wins, so it must always be
        // valid Base64.
        String _defValue = new String(Base64.decode(defValue, Base64.DEFAULT));
        return TextUtils.isEmpty(gadValue) ? _defValue : gadValue;
    }

    public boolean isFanEnabled(String adKey) {
        return node1.getBool(fanKey + "_" + adKey, true);
    }

    /**
     * Like getGadValue: defValue is Base64, and a non-empty remote value is returned as-is.
     */
    public String getFanUnitId(String adKey, String defValue) {
        String fanValue = node1.getEString(fanKey + "_" + adKey);
        String _defValue = new String(Base64.decode(defValue, Base64.DEFAULT));
        return TextUtils.isEmpty(fanValue) ? _defValue : fanValue;
    }

    public boolean isUnityEnabled(String adKey) {
        return node1.getBool(unKey + "_" + adKey, true);
    }

    public String getNetPriority() {
        // gadKey here is the field, not a parameter, so the default priority is the string "gad".
        return node1.getString(netPriorityKey, gadKey);
    }

    /* Extra Config */

    public String getExtraString(String key) {
        // A missing extra key falls back to the current network priority, not to an empty string.
        return node2.getString("extra_" + key, getNetPriority());
    }

    public boolean isAdEnabled(String adKey) {
        // Both must hold: the remote switch, which defaults to true, and no active ad removal in
        // the wallet.
        return node2.getBool("extra_" + adKey, true) && !VpnWallet.get().isRemoveAd(contextRef.get());
    }

    /**
     * True while the wallet's ad removal is active.
     */
    public boolean isPremiumUser() {
        return VpnWallet.get().isRemoveAd(contextRef.get());
    }

    public String getExtraAdSplashType() {
        return node2.getString("extra_" + adSplashTypeKey, "nt");
    }

    public String getExtraEs() {
        return node2.getString("extra_" + esKey, "");
    }

    public int getExtraShowAdsSelectCountryTime() {
        // Defaults to 1 when remote config has no value.
        return node2.getInt("extra_" + showAdsSelectCountryTimeKey, 1);
    }

    public boolean isExtraForceUpdate() {
        // Defaults to true when the key is absent.
        return node2.getBool("extra_force_update", true);
    }
}
