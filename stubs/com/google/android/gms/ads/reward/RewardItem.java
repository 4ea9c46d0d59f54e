/*
 * Stand-in for Google Mobile Ads' RewardItem (not served): the reward a watched video grants.
 */
package com.google.android.gms.ads.reward;

/**
 * No getType or getAmount, unlike the SDK.
 */
public interface RewardItem {
}
