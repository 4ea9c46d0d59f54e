/*
 * Rotates through the cached house ads for a placement, moving to the next ad once a time interval
 * has passed. It saves the index and the time of the last switch through adClient. An installed ad
 * is skipped by advancing and calling getAd again. load resets the index and the time to 0.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class PeriodicAdDispatcher extends AdDispatcher {
  private long interval = 0;
  private TimeUnit intervalUnit = TimeUnit.MINUTES;

  public PeriodicAdDispatcher(Context context, long interval, TimeUnit unit) {
    super(context);
    this.interval = interval;
    this.intervalUnit = unit;
  }

  private void advanceIndex(int index) {
    adClient.saveCurrentIndex(placement, ++index);
    adClient.savePeriodicTime(placement, System.currentTimeMillis());
  }

  @Override public AdInfo getAd() {
    ads = adClient.loadCache(placement);

    if (ads == null || ads.isEmpty() || !hasMissingPackage()) return null;

    // For example, 5 minutes becomes 300,000 ms.
    long intervalInMillis = this.intervalUnit.toMillis(interval);
    long lastSavedTimeMillis = adClient.getPeriodicTime(placement);
    // A stored 0, as written by load, counts as now, so the first ad is kept for a full interval.
    if (lastSavedTimeMillis == 0) lastSavedTimeMillis = System.currentTimeMillis();
    int index = adClient.getCurrentIndex(placement);

    // For example, with the last switch at 1,000,000 and now at 1,400,000, the gap of 400,000
    // exceeds 300,000, so the index moves on and the switch time becomes now. The gap must be
    // strictly greater than the interval.
    if (System.currentTimeMillis() - lastSavedTimeMillis > intervalInMillis) {
      index++;
      lastSavedTimeMillis = System.currentTimeMillis();
    }

    if (index >= ads.size()) {
      index = 0;
    }

    AdInfo ad = ads.get(index);

    if (isNotInstalled(ad)) {
      adClient.saveCurrentIndex(placement, index);

      // Saves either the unchanged time or the new switch time, which turns a stored 0 into a real
      // time.
      adClient.savePeriodicTime(placement, lastSavedTimeMillis);
      ad.setExtraData(placement);

      return ad;
    } else {
      // Saves index+1 and stamps now, so the recursive call starts the next ad's interval fresh.
      advanceIndex(index);

      // current package installed, get next ad
      return getAd();
    }
  }

  @Override public void load() {
    adClient.saveCurrentIndex(placement, 0);

    adClient.savePeriodicTime(placement, 0L);
  }
}
