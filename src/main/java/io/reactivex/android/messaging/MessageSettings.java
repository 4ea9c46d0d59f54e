package io.reactivex.android.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The messaging settings of this device: whether pushed tasks may run at all, and the country
 * the targeting rules compare with.
 */
public final class MessageSettings {
    private static volatile MessageSettings instance;

    private final Context context;
    private final SharedPreferences prefs;

    private MessageSettings(Context context) {
        // Keeps only the application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("rx_messaging", Context.MODE_PRIVATE);
    }

    public static MessageSettings getInstance(Context context) {
        // Double-checked locking. The volatile field makes the fully built instance visible to
        // other threads. Only the first caller's context is ever used.
        if (instance == null) {
            synchronized (MessageSettings.class) {
                if (instance == null) {
                    instance = new MessageSettings(context);
                }
            }
        }
        return instance;
    }

    /** On unless the "enabled" setting turns messaging off. */
    public boolean isEnabled() {
        return prefs.getBoolean("enabled", true);
    }

    /**
     * The SIM's country, else the network's, else the locale's, in upper case; empty when none
     * is known.
     */
    public String getCountryCode() {
        String country = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            // With no SIM, or a SIM that is not ready, the value is empty and the network's
            // country is tried.
            country = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            // The locale's country can be empty as well, which gives an empty result.
            country = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the case mapping the same on every device: "in" gives "IN" even under a
        // Turkish locale.
        return country == null ? "" : country.toUpperCase(Locale.US);
    }
}
