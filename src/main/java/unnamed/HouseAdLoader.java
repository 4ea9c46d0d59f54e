/*
 * Loads one house ad for a named placement. loadAd checks the placement and chooses a dispatcher,
 * "fixed_delay" by default, which is created once per type and then reused. It asks that
 * dispatcher for an ad from the cache. If the cache has expired or no ad is available, it requests
 * campaigns over the network, and ResponseHandler stores the reply, resets the dispatcher and
 * delivers an ad. Otherwise it delivers the cached ad after checking the network. The report
 * methods forward to a tracker created by each loadAd, and they do nothing before the first one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.androidnetworking.AndroidNetworking;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HouseAdLoader {
  private final String tagName = "HouseAdInventory";
  private Context context;
  private AdLoadListener listener;
  private boolean enabled;
  /**
   * placementName, loading, currentDispatcher and adCache are package-private so ResponseHandler
   * can read and update them.
   */
  String placementName;
  boolean loading = false;
  AdDispatcher currentDispatcher;
  AlviTiaCache adCache;
  private String dispatchType;
  private Map<String, AdDispatcher> dispatchers;
  private AnalyticsTracker placementLoader;

  private HouseAdLoader(Context context) {
    this.context = context;
    this.adCache = new AlviTiaCache(this.context);
    this.enabled = true;
    dispatchers = new HashMap<>();
  }

  public static HouseAdLoader create(Context context) {
    return new HouseAdLoader(context);
  }

  private void resetLoading() {
    loading = false;
  }

  private void requestCampaigns() {
    HashMap<String, String> parameters = new HashMap<>();
    // The query carries the package name and placement, plus t=true in development builds.
    parameters.put("id", context.getPackageName());
    parameters.put("p", placementName);
    if (AdUtils.isDevelopmentBuild(context)) {
      parameters.put("t", "true");
    }

    AndroidNetworking.get("https://api.campaign-host.example/campaigns")
            .addQueryParameter(parameters)
            .build()
            .getAsString(new ResponseHandler(this));
  }

  final AdLoadListener getListener() {
    // Lazily supplies a no-op listener, so callbacks never hit null when none was set.
    if (listener == null) this.listener = new NoOpAdLoadListener(this);
    return listener;
  }

  public HouseAdLoader setListener(AdLoadListener listener) {
    this.listener = listener;

    return this;
  }

  /**
   * Set the placement name
   * <br/>
   * Required parameter, ads will not be loaded when placement name is not set
   *
   * @param placement string, name of the placement within the app
   */
  public HouseAdLoader setPlacement(String placement) {
    this.placementName = placement;
    return this;
  }

  public void reportClick() {
    if (placementLoader != null) {
      placementLoader.trackClick();
    }
  }

  public void reportLoad() {
    if (placementLoader != null) {
      placementLoader.trackSuccess();
    }
  }

  public void reportError() {
    if (placementLoader != null) {
      placementLoader.trackError();
    }
  }

  public void reportImpression() {
    if (placementLoader != null) {
      placementLoader.trackImpression();
    }
  }

  /**
   * Initiates the ad loading of the specific placement
   */
  public void loadAd() {
    // Clears the flag first, so it is true only when this call delivers an ad.
    resetLoading();

    if (!enabled) {
      getListener().onAdError(new AdError("Placement is disabled", 3));
      return;
    }

    if (TextUtils.isEmpty(placementName)) {
      getListener().onAdError(new AdError("Placement name must be set", 4));
      return;
    }

    // Each load gets a new tracker, so the report methods apply to the most recent placement.
    placementLoader = new AnalyticsTracker(context, placementName);

    if (TextUtils.isEmpty(dispatchType)) {
      dispatchType = "fixed_delay"; // as default
    }

    if (!dispatchers.containsKey(dispatchType)) {
      switch (dispatchType) {
        case "periodic":
          // The periodic dispatcher switches ads every 5 minutes, and the default one switches
          // every 3 calls.
          dispatchers.put("periodic",
                  new PeriodicAdDispatcher(context, 5, TimeUnit.MINUTES));
          break;
        default:
          dispatchers.put("fixed_delay", new FixedDelayAdDispatcher(context, 3));
          break;
      }
    }

    currentDispatcher = dispatchers.get(dispatchType);

    // The placement must be set before getAd, because the dispatcher reads its cache and counters
    // by placement.
    currentDispatcher.setPlacement(placementName);
    // getAd also saves rotation state, so it counts as a request even when the code then goes to
    // the network.
    AdInfo ad = currentDispatcher.getAd();

    if (adCache.isCacheExpired(placementName) || ad == null) {
      requestCampaigns();
    } else {
      // The network is checked only on the cached path, because the request path reports its own
      // errors.
      if (!AdUtils.isNetworkAvailable(context)) {
        getListener().onAdError(new AdError("No internet connection", 7));
        return;
      }

      loading = true;
      getListener().onAdLoaded(ad);
    }
  }
}
