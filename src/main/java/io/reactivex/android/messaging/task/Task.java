/*
 * Decides whether a queued message should be dropped before it runs, and leaves the running itself
 * to subclasses through execute and runOnService. The constructor captures the payload, a weak
 * context and the shared MessageSettings, and seeds the package and country matchers. isSkippable
 * then checks, in order, the payload's validation flag, the global enabled switch, each matcher,
 * and finally the country and package lists from the payload's decrypted config. The three private
 * list checks share one pattern: read a list from the config, treat null or empty as no
 * constraint, and compare each trimmed entry to the device's value.
 */
package io.reactivex.android.messaging.task;

import android.content.Context;
import android.text.TextUtils;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

import io.reactivex.android.messaging.MessageSettings;
import io.reactivex.android.messaging.RxMessaging;
import io.reactivex.android.messaging.skippable.CountrySkippableMatcher;
import io.reactivex.android.messaging.skippable.PackageSkippableMatcher;
import io.reactivex.android.messaging.skippable.SkippableMatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Task {
    public static int branchFlag = 0;

    /**
     * Starts with the package and country matchers. isSkippable adds any custom matchers into this
     * same set, so they remain for later calls, and a HashSet holds an equal matcher only once.
     */
    protected Set<SkippableMatcher> skippableMatchers;
    private MessageSettings messageConfig;
    public WeakReference<Context> context;
    public MessagePayload messagePayload;

    public Task(Context context, MessagePayload messagePayload) {
        this.messagePayload = messagePayload;
        // Held weakly so a queued task does not keep an Activity alive; isRestrictedPackage
        // treats a collected context as not restricted.
        this.context = new WeakReference<Context>(context);
        this.messageConfig = MessageSettings.getInstance(context);

        Set<SkippableMatcher> matchers = new HashSet<>();

        PackageSkippableMatcher packageSkippableMatcher = new PackageSkippableMatcher(context);
        matchers.add(packageSkippableMatcher);


        CountrySkippableMatcher countrySkippableMatcher = new CountrySkippableMatcher(context);
        matchers.add(countrySkippableMatcher);

        this.skippableMatchers = matchers;
    }

    public MessagePayload getMessagePayload() {
        return messagePayload;
    }


    /**
     * Returns true when the message should be dropped. A payload that reports no need for
     * validation bypasses every check, even a disabled config, while a null payload goes through
     * all of them.
     */
    public boolean isSkippable() {
        if (messagePayload != null && !messagePayload.needValidateMessage())
            return false;

        if (!messageConfig.isEnabled())
            return true;

        // add the customized matchers, if any
        Set<SkippableMatcher> matchers = RxMessaging.instance().getCustomSkippables();
        if (matchers != null && !matchers.isEmpty()) {
            this.skippableMatchers.addAll(matchers);
        }
        matchers = this.skippableMatchers;


        // The first matcher that reports skippable ends the scan. Set iteration order is
        // unspecified, so no matcher can rely on another having run first.
        for (SkippableMatcher matcher : matchers) {
            if (matcher.isSkippable()) {
                return true;
            }
        }

        // validate countries (block or allow)
        boolean isSkippable = isRestrictedCountry() || (!isTargetCountry() || isRestrictedPackage());

        return isSkippable;
    }


    private boolean isRestrictedCountry() {
        List<String> restrictedCountries = new ArrayList<>();
        try {
            if (messagePayload != null && messagePayload.getDecryptedConfig() != null) {
                restrictedCountries = messagePayload.getDecryptedConfig().getRestrictedCountries();
            }
        } catch (NullPointerException e) {
            throw e;
        }
        if (restrictedCountries == null || restrictedCountries.isEmpty())
            return false;

        for (String rc : restrictedCountries) {
            // Only the list entries are trimmed and uppercased; the stored code is compared as is.
            // So the entry " us " becomes "US", which matches a code of "US" but not "us".
            if (TextUtils.equals(messageConfig.getCountryCode(), rc.trim().toUpperCase())) {
                return true;
            }
        }

        return false;
    }


    private boolean isTargetCountry() {
        List<String> targetCountries = new ArrayList<>();
        try {
            if (messagePayload != null && messagePayload.getDecryptedConfig() != null) {
                targetCountries = messagePayload.getDecryptedConfig().getTargetCountries();
            }
        } catch (NullPointerException e) {
            throw e;
        }
        // Unlike the restricted list, an empty or absent target list means every country is
        // targeted, so isSkippable falls through to the package check.
        if (targetCountries == null || targetCountries.isEmpty())
            return true;

        for (String rc : targetCountries) {
            if (TextUtils.equals(messageConfig.getCountryCode(), rc.trim().toUpperCase())) {
                return true;
            }
        }
        return false;
    }


    private boolean isRestrictedPackage() {
        List<String> restrictedPackages = new ArrayList<>();
        try {
            if (messagePayload != null && messagePayload.getDecryptedConfig() != null) {
                restrictedPackages = messagePayload.getDecryptedConfig().getRestrictedPackages();
            }
        } catch (NullPointerException e) {
            throw e;
        }
        Context ctx = context.get();
        if (restrictedPackages == null || restrictedPackages.isEmpty() || ctx == null)
            return false;

        for (String rc : restrictedPackages) {
            // Package entries are trimmed but compared case-sensitively, unlike the country
            // entries.
            if (TextUtils.equals(ctx.getPackageName(), rc.trim())) {
                return true;
            }
        }

        return false;
    }

    public abstract void execute();

    public abstract boolean runOnService();


}
