/*
 * Holds string constants: short codes for ad formats, and fully qualified class names of this
 * library's per-channel classes and of third-party ad SDK types. Because they are plain strings,
 * compiling or loading this class needs none of the named classes to exist. All are static final
 * compile-time constants, so the compiler copies each value into every class that uses it, and
 * changing a value means recompiling those classes too.
 */
package com.calrevel.constant;

public class Constant {

    /**
     * Format codes; each value differs from the others, so code comparing them with equals can
     * tell every format apart, and ADS is the only three-letter one.
     */
    public static final String BANNER = "bn";
    public static final String INTERSTITIAL = "it";
    public static final String NATIVE_MANAGER = "nm";
    public static final String NATIVE = "nt";
    public static final String APPWALL = "aw";
    public static final String ADS = "ads";

    /**
     * The fan channel group lists this library's fan-package classes first, then the Facebook SDK
     * types. Each value must match its class's binary name character for character, since a string
     * never tracks a rename. Constants whose names end in AD_MATRIX hold names of classes ending
     * in CalreVel.
     */
    public static final String COM_CALREVEL_CHANNEL_FAN_FANNATIVE_MANAGER_AD_MATRIX = "com.calrevel.channel.fan.FANNativeManagerCalreVel";
    public static final String COM_CALREVEL_CHANNEL_FAN_FANNATIVE_MANAGER_OPTIONS = "com.calrevel.channel.fan.FANNativeManagerOptions";
    public static final String COM_FACEBOOK_ADS_NATIVE_AD = "com.facebook.ads.NativeAd";
    /**
     * A dollar sign marks a nested class in binary-name form: NativeAd$Image names the Image class
     * declared inside NativeAd, the form Class.forName accepts, not the dotted source form.
     */
    public static final String COM_FACEBOOK_ADS_NATIVE_AD$_IMAGE = "com.facebook.ads.NativeAd$Image";
    public static final String COM_FACEBOOK_ADS_NATIVE_AD_BASE = "com.facebook.ads.NativeAdBase";
    public static final String COM_FACEBOOK_ADS_NATIVE_AD_LAYOUT = "com.facebook.ads.NativeAdLayout";
    public static final String COM_FACEBOOK_ADS_AD_OPTIONS_VIEW = "com.facebook.ads.AdOptionsView";
    public static final String COM_FACEBOOK_ADS_AD_CHOICES_VIEW = "com.facebook.ads.AdChoicesView";
    public static final String COM_FACEBOOK_ADS_MEDIA_VIEW = "com.facebook.ads.MediaView";

    /**
     * The remaining fan entries mix one SDK type, NativeBannerAd, in among the library's own
     * options, CalreVel, mapper and configuration class names.
     */
    public static final String COM_CALREVEL_CHANNEL_FAN_FAN_BANNER_OPTIONS = "com.calrevel.channel.fan.FANBannerOptions";
    public static final String COM_CALREVEL_CHANNEL_FAN_FAN_BANNER_AD_MATRIX = "com.calrevel.channel.fan.FANBannerCalreVel";
    public static final String COM_FACEBOOK_ADS_NATIVE_BANNER_AD = "com.facebook.ads.NativeBannerAd";
    public static final String COM_CALREVEL_CHANNEL_FAN_FAN_INTERSTITIAL_OPTIONS = "com.calrevel.channel.fan.FANInterstitialOptions";
    public static final String COM_CALREVEL_CHANNEL_FAN_FAN_INTERSTITIAL_AD_MATRIX = "com.calrevel.channel.fan.FANInterstitialCalreVel";
    public static final String COM_CALREVEL_CHANNEL_FAN_FAN_NATIVE_OPTIONS = "com.calrevel.channel.fan.FANNativeOptions";
    public static final String COM_CALREVEL_CHANNEL_FAN_FAN_NATIVE_AD_MATRIX = "com.calrevel.channel.fan.FANNativeCalreVel";
    public static final String COM_CALREVEL_CHANNEL_FAN_FAN_NATIVE_AD_MAPPER = "com.calrevel.channel.fan.FANNativeAdMapper";
    public static final String COM_CALREVEL_CHANNEL_FAN_FANCONFIGURATION = "com.calrevel.channel.fan.FANConfiguration";

    /**
     * The AdMob group includes AdMobNativeOptions and AdMobNativeManagerOptions from the admob
     * package; those values must stay equal to those classes' fully qualified names if either
     * class is moved or renamed.
     */
    public static final String COM_CALREVEL_CHANNEL_ADMOB_AD_MOB_BANNER_AD_MATRIX = "com.calrevel.channel.admob.AdMobBannerCalreVel";
    public static final String COM_CALREVEL_CHANNEL_ADMOB_AD_MOB_BANNER_OPTIONS = "com.calrevel.channel.admob.AdMobBannerOptions";
    public static final String COM_CALREVEL_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_OPTIONS = "com.calrevel.channel.admob.AdMobInterstitialOptions";
    public static final String COM_CALREVEL_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_AD_MATRIX = "com.calrevel.channel.admob.AdMobInterstitialCalreVel";
    public static final String COM_CALREVEL_CHANNEL_ADMOB_AD_MOB_NATIVE_OPTIONS = "com.calrevel.channel.admob.AdMobNativeOptions";
    public static final String COM_CALREVEL_CHANNEL_ADMOB_AD_MOB_NATIVE_AD_MATRIX = "com.calrevel.channel.admob.AdMobNativeCalreVel";
    public static final String COM_CALREVEL_CHANNEL_ADMOB_AD_MOB_NATIVE_AD_MAPPER = "com.calrevel.channel.admob.AdMobNativeAdMapper";
    public static final String COM_CALREVEL_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_AD_MATRIX = "com.calrevel.channel.admob.AdMobNativeManagerCalreVel";
    public static final String COM_CALREVEL_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_OPTIONS = "com.calrevel.channel.admob.AdMobNativeManagerOptions";
    /**
     * Google ads SDK type names; the Image entry is a nested class written with a dollar sign, as
     * with the Facebook one above.
     */
    public static final String COM_GOOGLE_ANDROID_GMS_ADS_FORMATS_UNIFIED_NATIVE_AD = "com.google.android.gms.ads.formats.UnifiedNativeAd";
    public static final String COM_GOOGLE_ANDROID_GMS_ADS_FORMATS_UNIFIED_NATIVE_AD_VIEW = "com.google.android.gms.ads.formats.UnifiedNativeAdView";
    public static final String COM_GOOGLE_ANDROID_GMS_ADS_FORMATS_NATIVE_AD$_IMAGE = "com.google.android.gms.ads.formats.NativeAd$Image";
    public static final String COM_GOOGLE_ANDROID_GMS_ADS_FORMATS_MEDIA_VIEW = "com.google.android.gms.ads.formats.MediaView";
    public static final String COM_CALREVEL_CHANNEL_ADMOB_AD_MOB_CONFIGURATION = "com.calrevel.channel.admob.AdMobConfiguration";
    public static final String COM_GOOGLE_ANDROID_GMS_ADS_AD_VIEW = "com.google.android.gms.ads.AdView";

    /**
     * The mopub channel has interstitial and native options and CalreVel classes, followed by
     * mopub SDK types and the channel's mapper and configuration names.
     */
    public static final String COM_CALREVEL_CHANNEL_MOPUB_MO_PUB_INTERSTITIAL_OPTIONS = "com.calrevel.channel.mopub.MoPubInterstitialOptions";
    public static final String COM_CALREVEL_CHANNEL_MOPUB_MO_PUB_INTERSTITIAL_AD_MATRIX = "com.calrevel.channel.mopub.MoPubInterstitialCalreVel";
    public static final String COM_CALREVEL_CHANNEL_MOPUB_MO_PUB_NATIVE_OPTIONS = "com.calrevel.channel.mopub.MoPubNativeOptions";
    public static final String COM_CALREVEL_CHANNEL_MOPUB_MO_PUB_NATIVE_AD_MATRIX = "com.calrevel.channel.mopub.MoPubNativeCalreVel";
    public static final String COM_MOPUB_NATIVEADS_MO_PUB_STATIC_NATIVE_AD_RENDERER = "com.mopub.nativeads.MoPubStaticNativeAdRenderer";
    public static final String COM_MOPUB_NATIVEADS_VIEW_BINDER = "com.mopub.nativeads.ViewBinder";
    /**
     * ViewBinder$Builder names the Builder class nested inside ViewBinder, again in binary-name
     * form.
     */
    public static final String COM_MOPUB_NATIVEADS_VIEW_BINDER$_BUILDER = "com.mopub.nativeads.ViewBinder$Builder";
    public static final String COM_MOPUB_NATIVEADS_MO_PUB_NATIVE = "com.mopub.nativeads.MoPubNative";
    public static final String COM_CALREVEL_CHANNEL_MOPUB_MO_PUB_NATIVE_AD_MAPPER = "com.calrevel.channel.mopub.MoPubNativeAdMapper";
    public static final String COM_CALREVEL_CHANNEL_MOPUB_MO_PUB_CONFIGURATION = "com.calrevel.channel.mopub.MoPubConfiguration";

    /**
     * The cp channel repeats the same pattern of interstitial and native options, CalreVel
     * classes, a mapper and a configuration class, plus an image loader entry whose value is used
     * exactly as written.
     */
    public static final String COM_CALREVEL_CHANNEL_CP_CP_INTERSTITIAL_OPTIONS = "com.calrevel.channel.cp.CpInterstitialOptions";
    public static final String COM_CALREVEL_CHANNEL_CP_CP_INTERSTITIAL_AD_MATRIX = "com.calrevel.channel.cp.CpInterstitialCalreVel";
    public static final String COM_CALREVEL_CHANNEL_CP_IMAGELOADER = "app.alvitia.ImageLoader";
    public static final String COM_CALREVEL_CHANNEL_CP_CP_NATIVE_OPTIONS = "com.calrevel.channel.cp.CpNativeOptions";
    public static final String COM_CALREVEL_CHANNEL_CP_CP_NATIVE_AD_MATRIX = "com.calrevel.channel.cp.CpNativeCalreVel";
    public static final String COM_CALREVEL_CHANNEL_CP_CP_NATIVE_AD_MAPPER = "com.calrevel.channel.cp.CpNativeAdMapper";
    public static final String COM_CALREVEL_CHANNEL_CP_CPCONFIGURATION = "com.calrevel.channel.cp.CpConfiguration";

    /**
     * The unity channel has only interstitial entries, with no native constants in this class.
     */
    public static final String COM_CALREVEL_CHANNEL_UNITY_UNITY_INTERSTITIAL_OPTIONS = "com.calrevel.channel.unity.UnityInterstitialOptions";
    public static final String COM_CALREVEL_CHANNEL_UNITY_UNITY_INTERSTITIAL_AD_MATRIX = "com.calrevel.channel.unity.UnityInterstitialCalreVel";

    /**
     * The doubleclickforpublisher entries use the Dfp prefix in their class names and cover
     * interstitial and native types plus a native mapper.
     */
    public static final String COM_CALREVEL_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_INTERSTITIAL_OPTIONS = "com.calrevel.channel.doubleclickforpublisher.DfpInterstitialOptions";
    public static final String COM_CALREVEL_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_INTERSTITIAL_AD_MATRIX = "com.calrevel.channel.doubleclickforpublisher.DfpInterstitialCalreVel";
    public static final String COM_CALREVEL_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_OPTIONS = "com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions";
    public static final String COM_CALREVEL_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_AD_MATRIX = "com.calrevel.channel.doubleclickforpublisher.DfpNativeCalreVel";
    public static final String COM_CALREVEL_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_AD_MAPPER = "com.calrevel.channel.doubleclickforpublisher.DfpNativeAdMapper";
}
