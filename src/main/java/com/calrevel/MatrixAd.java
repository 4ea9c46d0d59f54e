/*
 * Runs one ad placement across several channels. load builds an ad for the current channel with
 * createAd and skips down adPriority while the ad is null or disabled. It then starts loading the
 * first usable ad. When a channel reports a failure, onAdFailedToLoad moves the index on and loads
 * again, and once the list runs out it ends with a placement-level error. Subclasses supply
 * createAd, getType and the event prefix that log uses.
 */
package com.calrevel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calrevel.options.GenericAdListener;
import com.calrevel.options.GenericOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base for an ad placement that tries its channels in priority order and falls back to the
 * next channel when one is disabled or fails to load.
 */
public abstract class MatrixAd<G extends GenericAd, L extends GenericAdListener>
    implements GenericAdListener<G> {
  /**
   * These two codes mark failures of the whole placement, not of one channel. log uses them to
   * pick the event prefix, and onAdFailedToLoad uses them to stop falling back.
   */
  public static final int ERROR_CODE_ALL_FAIL = 20181214;
  public static final int ERROR_CODE_PLACEMENT_DISABLE = 20181215;
  protected final String SUCCESS = "success";
  protected final String IMPRESS = "impress";
  protected final String CLICK = "click";
  protected final String DISMISS = "dismiss";
  protected final String ERROR = "error";

  protected int currentAdIndex = 0;

  protected WeakReference<Context> weakReference;
  protected boolean isEnabled;
  protected Map<Channel, GenericOptions> options;
  protected G ad;
  protected Channel channel;
  protected Channel initChannel;
  protected List<Channel> adPriority;
  protected L listener;
  protected boolean isAdLoaded;
  protected String adPlacementName;

  protected MatrixAd(Context context) {
    this.weakReference = new WeakReference<>(context);
  }

  /**
   * The fields take the builder's own references, so the options map and the priority list are the
   * same objects the builder holds. A missing placement name is only logged, and construction
   * still completes.
   */
  protected MatrixAd(MatrixAd.Builder builder) {

    try {
      this.weakReference = builder.weakReference;
      this.isEnabled = builder.isEnabled;
      this.options = builder.options;
      this.initChannel = builder.initChannel;
      this.adPriority = builder.adPriority;
      this.listener = (L) builder.listener;

      setChannel(initChannel);
      this.isAdLoaded = false;
      this.adPlacementName = builder.adPlacementName;

      if (TextUtils.isEmpty(this.adPlacementName)) {
        Log.e("CalreVel", "MatrixAd: AdPlacementName must be set");
      }
    } catch (Exception e) {
      CalreVelLogger.getInstance(getContext()).log(e);
    }
  }

  private void prepareAd() {
    this.ad = createAd();
    if(ad != null){
      this.ad.setChannel(this.channel);
    }
  }

  protected abstract G createAd();

  /**
   * The ad's listener is cleared before the ad is destroyed, so nothing reaches this placement
   * through it while it is torn down.
   */
  public void destroy() {
    if (ad != null) {
      this.ad.setListener(null);
      this.ad.destroy();
    }
    this.setListener(null);
  }

  /**
   * Once the index passes the end, this returns false and leaves the channel as it was. For
   * example, with priority [GAD, FAN] and index 1, the call moves the index to 2 and returns
   * false.
   */
  protected boolean dispatchChannel() {
    currentAdIndex++;

    if (currentAdIndex >= adPriority.size()) {
      return false;
    }

    setChannel(adPriority.get(currentAdIndex));
    return true;
  }

  public G getAd() {
    return ad;
  }

  public String getAdPlacementName() {
    return adPlacementName;
  }

  public List<Channel> getAdPriority() {
    return this.adPriority;
  }

  public Channel getChannel() {
    return this.channel;
  }

  public Context getContext() {
    return this.weakReference != null ? this.weakReference.get() : null;
  }

  protected abstract String getEventPrefix(boolean isAdEvent);

  public Channel getInitChannel() {
    return this.initChannel;
  }

  public L getListener() {
    return this.listener;
  }

  protected abstract String getType();

  public boolean isAdLoaded() {
    return this.isAdLoaded;
  }

  /**
   * Example: with priority [GAD, FAN] and a disabled GAD ad, the loop builds the GAD ad, which
   * fails validateAd. It moves to FAN, builds that ad and breaks, and then FAN's ad loads. If
   * every channel fails validation, ERROR_CODE_ALL_FAIL is reported instead. Exceptions are
   * logged, not thrown.
   */
  public void load() {
    try {
      if(isEnabled){
        while (true) {
          prepareAd();
          if (validateAd()) {
            break;
          }
          if (!dispatchChannel()) {
            onAdFailedToLoad(this.ad, this.channel, "All ads channel are disabled/failed to load", ERROR_CODE_ALL_FAIL);
            return;
          }
        }

        this.ad.load();
      }else{
        onAdFailedToLoad(this.ad, this.channel, "This ad placement is disabled", ERROR_CODE_PLACEMENT_DISABLE);
      }
    } catch (Exception e) {
      CalreVelLogger.getInstance(getContext()).log(e);

    }
  }

  protected void log(String eventName) {
    log(eventName, null, 0);
  }

  protected void log(String eventName, String errorMessage, int errorCode) {

    // Placement-level failures get the prefix for isAdEvent false. The full name is the prefix,
    // the placement name, an underscore and the event. For example, prefix "p_", placement "home"
    // and ERROR give "p_home_error".
    boolean isAdEvent = errorCode != ERROR_CODE_ALL_FAIL && errorCode != ERROR_CODE_PLACEMENT_DISABLE;
    String eventNamePrefix = getEventPrefix(isAdEvent);
    String fullEventName = eventNamePrefix + adPlacementName + "_" + eventName;

    // For message "timeout" and code 3 this gives "errorMessage: timeout - errorCode: 3".
    // log(eventName) passes null, so no details are added.
    String errorDetails = errorMessage == null ? "" : "errorMessage: " + errorMessage + " - errorCode: " + errorCode;

    CalreVelLogger.getInstance(getContext())
        .log(fullEventName, errorDetails);

    String adUnitId = ad != null && !TextUtils.isEmpty(ad.getAdUnitId()) ? ad.getAdUnitId() : "";
    String extraMessage = errorDetails;

    CalreVelLogger.getInstance(getContext())
        .log(getType(), this.channel.getName(), this.adPlacementName, eventName, adUnitId, extraMessage);
  }

  /**
   * With a channel error code, this falls back: it loads the next channel, or, past the end of the
   * list, calls itself again with ERROR_CODE_ALL_FAIL. Either placement-level code resets the
   * placement, so the next load starts from initChannel. The listener hears about every failure,
   * including each channel's own.
   */
  @Override public void onAdFailedToLoad(G ad, Channel channel, String errorMessage, int errorCode) {
    log(ERROR, errorMessage, errorCode);

    if (this.listener != null) {
      this.listener.onAdFailedToLoad(ad, channel, errorMessage, errorCode);
    }

    if (errorCode == ERROR_CODE_ALL_FAIL || errorCode == ERROR_CODE_PLACEMENT_DISABLE) {
      reset();
    } else {
      if (dispatchChannel()) {
        load();
      } else {
        onAdFailedToLoad(ad, channel, "All ads channel are disabled/failed to load", ERROR_CODE_ALL_FAIL);
      }
    }
  }

  public void releaseListener() {
    this.listener = null;
    if (this.ad != null) {
      this.ad.setListener(null);
    }
  }

  public void reload() {
    reset();
    load();
  }

  /**
   * currentAdIndex goes back to 0 in adPriority while the channel goes back to initChannel. The
   * two agree only when initChannel is the first priority entry, which setAdPriority arranges.
   */
  public void reset() {
    this.isAdLoaded = false;
    this.currentAdIndex = 0;
    this.setChannel(initChannel);
  }

  public void setAdPlacementName(String placementName) {
    this.adPlacementName = placementName;
  }

  public void setChannel(Channel channel) {
    try {
      this.channel = channel;
    } catch (Exception e) {
      CalreVelLogger.getInstance(getContext()).log(e);
    }
  }

  public void setListener(L listener) {
    this.listener = listener;
  }

  /**
   * A null ad from createAd counts as invalid, so load moves past it.
   */
  protected boolean validateAd() {
    return ad != null && ad.isEnabled;
  }

  public static abstract class Builder<M extends MatrixAd, B extends Builder<M, B, L>, L extends GenericAdListener> {
    protected WeakReference<Context> weakReference;
    protected boolean isEnabled;
    protected Map<Channel, GenericOptions> options;
    protected Channel initChannel;
    protected List<Channel> adPriority;
    protected L listener;
    protected String adPlacementName;

    /*
    Can not create Builder without Context
     */
    public Builder() {
      throw new RuntimeException("Can not create Builder!");

    }

    /**
     * Defaults: enabled, no channel options, priority GAD then FAN, starting channel GAD and an
     * empty placement name.
     */
    public Builder(Context context) {
      this.weakReference = new WeakReference<>(context);
      this.isEnabled = true;
      this.options = new HashMap<>();
      this.adPriority = new ArrayList<Channel>() {
        {
          add(Channel.GAD);
          add(Channel.FAN);
        }
      };

      this.initChannel = adPriority.get(0);
      this.adPlacementName = "";
    }

    public abstract M build();

    public B setAdMobOptions(GenericOptions options) {
      this.options.put(Channel.GAD, options);
      return (B) this;
    }

    public B setAdPlacementName(String placementName) {
      this.adPlacementName = placementName;
      return (B) this;
    }

    /**
     * Parses a comma-separated list, trimming spaces and ignoring case: "fan, gad" gives [FAN,
     * GAD] and starting channel FAN. Unknown names are logged and skipped. An empty string, or a
     * list with no known name, leaves the priority and starting channel as they were.
     */
    public B setAdPriority(String adPriority) {

      if (!adPriority.isEmpty()) {
        String[] values = adPriority.split(",");

        List<Channel> converts = new LinkedList<>();
        for (String value : values) {

          try {
            converts.add(Channel.fromString(value.trim()));
          } catch (Exception e) {
            CalreVelLogger.getInstance(weakReference.get()).log(e);
          }
        }

        if (converts.size() > 0) {
          this.adPriority = converts;
          setChannel(this.adPriority.get(0));
        }
      }

      return (B) this;
    }

    /**
     * Sets only the starting channel, so calling it after setAdPriority can make it differ from
     * the first entry in the list.
     */
    public B setChannel(Channel channel) {
      initChannel = channel;
      return (B) this;
    }

    public B setCpOptions(GenericOptions options) {
      this.options.put(Channel.CP, options);
      return (B) this;
    }

    public B setDfpOptions(GenericOptions options) {
      this.options.put(Channel.DFP, options);
      return (B) this;
    }

    public B setEnabled(boolean enabled) {
      this.isEnabled = enabled;
      return (B) this;
    }

    public B setFANOptions(GenericOptions options) {
      this.options.put(Channel.FAN, options);
      return (B) this;
    }

    public B setListener(L listener) {
      this.listener = listener;
      return (B) this;
    }

    public B setMoPubOptions(GenericOptions options) {
      this.options.put(Channel.MP, options);
      return (B) this;
    }

    public B setUnityOptions(GenericOptions options) {
      this.options.put(Channel.UN, options);
      return (B) this;
    }
  }
}
