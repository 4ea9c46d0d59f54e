/*
 * Stand-in for Google Mobile Ads' InitializationStatus (not served): what initialization reports.
 */
package com.google.android.gms.ads.initialization;

/**
 * No getAdapterStatusMap, unlike the SDK.
 */
public interface InitializationStatus {
}
