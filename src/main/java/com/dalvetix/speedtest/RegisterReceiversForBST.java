/*
 * Registers one BSTReceiver for connectivity changes and power connection, and unregisters it
 * later. The receiver is kept in a static field, so any instance can unregister the receiver that
 * the last call to registerBSTReceiver created.
 */
package com.dalvetix.speedtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalvetix.speedspotapi.BSTReceiver;

public class RegisterReceiversForBST {
    /**
     * Holds the receiver from the latest registration. Each call to registerBSTReceiver replaces
     * it.
     */
    private static BroadcastReceiver bstReceiver;

    /**
     * Register the BSTReceiver for connectivity changes and power connection
     *
     * @param context for the BroadcastReceiver
     */
    public void registerBSTReceiver(Context context, boolean powerConnected) {
        bstReceiver = new BSTReceiver(powerConnected, false);
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        context.registerReceiver(bstReceiver, filter);
    }

    /**
     * Unregister BSTReceiver Receiver
     *
     * @param context for the BroadcastReceiver
     */
    public void unregisterBSTReceiver(Context context) {
        // Unregistering a receiver that is not registered with this context throws. That error is
        // caught and printed here.
        try {
            if (context != null && bstReceiver != null) {
                context.unregisterReceiver(bstReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
