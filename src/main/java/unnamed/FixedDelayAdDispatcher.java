/*
 * Rotates through the cached house ads for a placement, moving to the next ad after fixedDelay
 * calls to getAd. The index and call count are saved through adClient, so the rotation lasts
 * beyond a single call. An ad whose package is already installed is skipped by advancing and
 * calling getAd again. load resets both values, for example after fresh campaigns are cached.
 */
package unnamed;

import android.content.Context;

import java.security.InvalidParameterException;

public class FixedDelayAdDispatcher extends AdDispatcher {
  private final String tagName = "FixedDelayAdDispatcher";
  private int fixedDelay;

  public FixedDelayAdDispatcher(Context context, int fixedDelay) {
    super(context);

    // A delay of zero or less is rejected before the value is stored.
    if (fixedDelay <= 0) {
      throw new InvalidParameterException("Invalid Fixed Delay Value. Must be > 0");
    }

    this.fixedDelay = fixedDelay;
  }

  private void advanceIndex(int index) {
    adClient.saveCurrentIndex(placement, ++index);
    adClient.saveRequestCount(placement, 0);
  }

  @Override public AdInfo getAd() {
    ads = adClient.loadCache(placement);

    // Returns null when the cache is empty or hasMissingPackage() is false, and this check runs
    // again on each recursive call.
    if (ads == null || ads.isEmpty() || !hasMissingPackage()) return null;

    // Count every time getAd is called, not every time ad is actually shown
    int count = adClient.getRequestCount(placement);
    int index = adClient.getCurrentIndex(placement);

    // For example, with fixedDelay 3, index 0 and count 3, the index becomes 1 and the count 0,
    // and serving that ad then saves count 1.
    if (count >= fixedDelay) {
      index++;
      count = 0;
    }

    // Wraps to the first ad after the last one.
    if (index >= ads.size()) {
      index = 0;
    }

    AdInfo ad = ads.get(index);

    if (isNotInstalled(ad)) {

      adClient.saveCurrentIndex(placement, index);

      // Saving the count after serving means the next call sees it, so each ad is served
      // fixedDelay times before the index moves on.
      adClient.saveRequestCount(placement, ++count);
      ad.setExtraData(placement);

      return ad;
    } else {
      // current package installed, get next ad
      advanceIndex(index);
      // advanceIndex has saved index+1 with count 0, so the recursive call reloads the cache and
      // starts from the next ad.
      return getAd();
    }
  }

  @Override public void load() {
    adClient.saveCurrentIndex(placement, 0);

    adClient.saveRequestCount(placement, 0);
  }
}
