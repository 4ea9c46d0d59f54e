package io.reactivex.android.messaging.skippable;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.android.messaging.MessageSettings;

/**
 * Skips when the device's country is not known, as the country rules of a payload can't be told
 * then.
 */
public class CountrySkippableMatcher implements SkippableMatcher {
    private final Context context;

    public CountrySkippableMatcher(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSkippable() {
        // Checked on every call, so once the country is known, this rule stops skipping.
        return TextUtils.isEmpty(MessageSettings.getInstance(context).getCountryCode());
    }
}
