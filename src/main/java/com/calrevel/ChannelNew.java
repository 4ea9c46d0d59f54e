/*
 * Defines the channel names as string constants and gives a base for per-channel descriptors.
 * Subclasses supply the name and the class names, and the event prefixes here are built from
 * getName.
 */
package com.calrevel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ChannelNew {
  public static final String GAD = "gad";
  public static final String FAN = "fan";
  public static final String YM = "ym";
  public static final String MVT = "mvt";
  public static final String AL = "al";
  public static final String MP = "mp";
  public static final String DAP = "dap";
  public static final String SMAX = "smax";

  /**
   * With source retention the annotation is dropped at compile time and has no effect at run time.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ChannelDef {}

  /**
   * The switch compares with equals, so matching is case-sensitive: "gad" returns GAD, but "GAD"
   * throws IllegalArgumentException. A null name throws NullPointerException from the switch
   * itself.
   */
  public static String fromName(String channelName) {

    switch (channelName) {
      case GAD:
        return GAD;
      case FAN:
        return FAN;
      case YM:
        return YM;
      case MVT:
        return MVT;
      case AL:
        return AL;
      case MP:
        return MP;
      case DAP:
        return DAP;
      case SMAX:
        return SMAX;
      default:
        throw new IllegalArgumentException("No constant with text " + channelName + " found!");
    }
  }

  public abstract String getName();

  public abstract String getInterstitialClassName();

  /**
   * For a subclass whose getName returns "gad" this gives "gad_it_". The native and native manager
   * prefixes below give "gad_nt_" and "gad_ntm_".
   */
  public String getInterstitialEventPrefix() {
    return getName() + "_it_";
  }

  public abstract String getInterstitialOptionsClassName();

  public abstract String getNativeClassName();

  public String getNativeEventPrefix() {
    return getName() + "_nt_";
  }

  public abstract String getNativeOptionsClassName();

  public abstract String getNativeManagerClassName();

  public String getNativeManagerEventPrefix() {
    return getName() + "_ntm_";
  }

  public abstract String getNativeManagerOptionsClassName();

  public abstract String getAppwallClassName();

  public abstract String getAppwallOptionClassName();
}
