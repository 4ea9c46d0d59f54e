/*
 * Stand-in for Facebook Audience Network's Ad (com.facebook.ads, not served): what every ad format
 * is to its listeners.
 */
package com.facebook.ads;

public interface Ad {
}
