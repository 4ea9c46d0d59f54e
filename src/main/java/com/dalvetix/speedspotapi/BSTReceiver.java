/*
 * Broadcast receiver that passes each broadcast it handles to ConnectionChangeHandlerBSTOnly,
 * optionally ignoring the sticky broadcast Android replays at registration.
 */
package com.dalvetix.speedspotapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvetix.speedtest.ConnectionChangeHandlerBSTOnly;

public class BSTReceiver extends BroadcastReceiver {
    private boolean allowInitialSticky = true;
    private boolean startTests = true;
    private boolean explicitlyConfigured = false;

    /**
     * Used when the receiver is declared in the manifest: sticky broadcasts are handled and tests
     * started.
     */
    public BSTReceiver() {
    }

    /**
     * For receivers registered in code; marks the flags as explicitly chosen, which the handler
     * receives.
     */
    public BSTReceiver(boolean allowInitialSticky, boolean startTests) {
        this.allowInitialSticky = allowInitialSticky;
        this.startTests = startTests;
        explicitlyConfigured = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // isInitialStickyBroadcast is true only for the stored sticky value delivered on
        // registration, so with allowInitialSticky false only later broadcasts are handled.
        if (allowInitialSticky || !isInitialStickyBroadcast())
            new ConnectionChangeHandlerBSTOnly().handleBroadcast(context, startTests, explicitlyConfigured);
    }
}
