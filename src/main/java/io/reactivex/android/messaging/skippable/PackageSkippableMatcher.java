package io.reactivex.android.messaging.skippable;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Skips when the package manager does not know the app's own package, as the package rules of a
 * payload can't be told then.
 */
public class PackageSkippableMatcher implements SkippableMatcher {
    private final Context context;

    public PackageSkippableMatcher(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSkippable() {
        try {
            // Flags 0 asks for no extra details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
