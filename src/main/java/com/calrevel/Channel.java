/*
 * Maps each ad channel to the fully qualified class names of its implementation for each ad
 * format, so a caller can load the right class by reflection from a channel value. Each format has
 * its own static map, filled in an instance initializer. Each getter looks up the current constant
 * and returns an empty string when that format has no entry. fromString turns a configured name
 * back into a constant.
 */
package com.calrevel;

import java.util.HashMap;
import java.util.Map;

public enum Channel {
  /**
   * The string given here is the name that fromString matches and getName returns, for example
   * "gad" for GAD.
   */
  FAN("fan"), GAD("gad"), MP("mp"), UN("un"), DFP("dfp"), CP("cp");

  /**
   * No entries are put in this map, so getBannerClassName returns an empty string for every
   * channel. The same holds for the two appwall maps below.
   */
  private static final Map<Channel, String> bannerClassNames = new HashMap<Channel, String>() {
  };
  /**
   * Only FAN and GAD have banner options class names, even though no channel has a banner class
   * name.
   */
  private static final Map<Channel, String> bannerOptionsClassNames = new HashMap<Channel, String>() {
    {
      put(Channel.FAN, "com.calrevel.channel.fan.FANBannerOptions");
      put(Channel.GAD, "com.calrevel.channel.admob.AdMobBannerOptions");
    }
  };
  /**
   * Every constant has an interstitial entry, so getInterstitialClassName never returns an empty
   * string.
   */
  private static final Map<Channel, String> interstitialClassNames = new HashMap<Channel, String>() {
    {
      put(Channel.FAN, "com.calrevel.channel.fan.FANInterstitialCalreVel");
      put(Channel.GAD, "com.calrevel.channel.admob.AdMobInterstitialCalreVel");
      put(Channel.MP, "com.calrevel.channel.mopub.MoPubInterstitialCalreVel");
      put(Channel.UN, "com.calrevel.channel.unity.UnityInterstitialCalreVel");
      put(Channel.DFP, "com.calrevel.channel.doubleclickforpublisher.DfpInterstitialCalreVel");
      put(Channel.CP, "com.calrevel.channel.cp.CpInterstitialCalreVel");
    }
  };
  private static final Map<Channel, String> interstitialOptionsClassNames =
      new HashMap<Channel, String>() {
        {
          put(Channel.FAN, "com.calrevel.channel.fan.FANInterstitialOptions");
          put(Channel.GAD, "com.calrevel.channel.admob.AdMobInterstitialOptions");
          put(Channel.MP, "com.calrevel.channel.mopub.MoPubInterstitialOptions");
          put(Channel.UN, "com.calrevel.channel.unity.UnityInterstitialOptions");
          put(Channel.DFP, "com.calrevel.channel.doubleclickforpublisher.DfpInterstitialOptions");
          put(Channel.CP, "com.calrevel.channel.cp.CpInterstitialOptions");
        }
      };

  /**
   * UN has no entry here, in the native options map or in the ad mapper map, so those getters
   * return an empty string for it.
   */
  private static final Map<Channel, String> nativeClassNames = new HashMap<Channel, String>() {
    {
      put(Channel.FAN, "com.calrevel.channel.fan.FANNativeCalreVel");
      put(Channel.GAD, "com.calrevel.channel.admob.AdMobNativeCalreVel");
      put(Channel.MP, "com.calrevel.channel.mopub.MoPubNativeCalreVel");
      put(Channel.DFP, "com.calrevel.channel.doubleclickforpublisher.DfpNativeCalreVel");
      put(Channel.CP, "com.calrevel.channel.cp.CpNativeCalreVel");
    }
  };
  private static final Map<Channel, String> nativeOptionsClassNames = new HashMap<Channel, String>() {
    {
      put(Channel.FAN, "com.calrevel.channel.fan.FANNativeOptions");
      put(Channel.GAD, "com.calrevel.channel.admob.AdMobNativeOptions");
      put(Channel.MP, "com.calrevel.channel.mopub.MoPubNativeOptions");
      put(Channel.DFP, "com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions");
      put(Channel.CP, "com.calrevel.channel.cp.CpNativeOptions");
    }
  };

  /**
   * Only FAN, GAD and MP have native manager entries. The other three channels get an empty string
   * from both native manager getters.
   */
  private static final Map<Channel, String> nativeManagerClassNames =
      new HashMap<Channel, String>() {
        {
          put(Channel.FAN, "com.calrevel.channel.fan.FANNativeManagerCalreVel");
          put(Channel.GAD, "com.calrevel.channel.admob.AdMobNativeManagerCalreVel");
          put(Channel.MP, "com.calrevel.channel.mopub.MoPubNativeCalreVel");
        }
      };
  private static final Map<Channel, String> nativeManagerOptionsClassNames =
      new HashMap<Channel, String>() {
        {
          put(Channel.FAN, "com.calrevel.channel.fan.FANNativeManagerOptions");
          put(Channel.GAD, "com.calrevel.channel.admob.AdMobNativeManagerOptions");
          put(Channel.MP, "com.calrevel.channel.mopub.MoPubNativeCalreVel");
        }
      };

  private static final Map<Channel, String> appwallClassNames = new HashMap<Channel, String>() {
  };
  private static final Map<Channel, String> appwallOptionClassNames = new HashMap<Channel, String>() {
  };
  private static final Map<Channel, String> adMapperClassNames = new HashMap<Channel, String>() {
    {
      put(Channel.GAD, "com.calrevel.channel.admob.AdMobNativeAdMapper");
      put(Channel.FAN, "com.calrevel.channel.fan.FANNativeAdMapper");
      put(Channel.MP, "com.calrevel.channel.mopub.MoPubNativeAdMapper");
      put(Channel.DFP, "com.calrevel.channel.doubleclickforpublisher.DfpNativeAdMapper");
      put(Channel.CP, "com.calrevel.channel.cp.CpNativeAdMapper");
    }
  };

  private String channelName;

  Channel(String channelName) {
    this.channelName = channelName;
  }

  /**
   * Matching ignores case against each constant's name, so "GAD" and "gad" both give GAD. An
   * unknown name throws IllegalArgumentException instead of returning null. So does null, because
   * equalsIgnoreCase returns false for it.
   */
  public static Channel fromString(String constant) {

    for (Channel channel : Channel.values()) {
      if (channel.getName().equalsIgnoreCase(constant)) {
        return channel;
      }
    }

    throw new IllegalArgumentException("No constant with text " + constant + " found!");
  }

  /**
   * Testing containsKey first keeps an absent channel from yielding null, so callers test for an
   * empty string instead. The other format getters below follow the same pattern with their own
   * maps.
   */
  public String getAdMapperClassName() {
    return adMapperClassNames.containsKey(this) ? adMapperClassNames.get(this) : "";
  }

  public String getAppwallClassName() {
    return appwallClassNames.containsKey(this) ? appwallClassNames.get(this) : "";
  }

  public String getAppwallOptionClassName() {
    return appwallOptionClassNames.containsKey(this) ? appwallOptionClassNames.get(this) : "";
  }

  public String getBannerClassName() {
    return bannerClassNames.containsKey(this) ? bannerClassNames.get(this) : "";
  }

  public String getBannerOptionsClassName() {
    return bannerOptionsClassNames.containsKey(this) ? bannerOptionsClassNames.get(this) : "";
  }

  public String getInterstitialClassName() {
    return interstitialClassNames.containsKey(this) ? interstitialClassNames.get(this) : "";
  }

  public String getInterstitialOptionsClassName() {
    return interstitialOptionsClassNames.containsKey(this) ? interstitialOptionsClassNames.get(
        this) : "";
  }

  public String getName() {
    return channelName;
  }

  public String getNativeClassName() {
    return nativeClassNames.containsKey(this) ? nativeClassNames.get(this) : "";
  }

  public String getNativeManagerClassName() {
    return nativeManagerClassNames.containsKey(this) ? nativeManagerClassNames.get(this) : "";
  }

  public String getNativeManagerOptionsClassName() {
    return nativeManagerOptionsClassNames.containsKey(this) ? nativeManagerOptionsClassNames.get(
        this) : "";
  }

  public String getNativeOptionsClassName() {
    return nativeOptionsClassNames.containsKey(this) ? nativeOptionsClassNames.get(this) : "";
  }
}
