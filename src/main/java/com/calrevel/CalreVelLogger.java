package com.calrevel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * Writes the mediation's events and errors to logcat while the logger is enabled in the options
 * given to CalreVel (on unless enableLogger(false); on before CalreVel is initialized).
 */
public final class CalreVelLogger {
  private static final String TAG = "CalreVel";
  /**
   * Volatile so a thread that skips the lock still sees a fully built logger.
   */
  private static volatile CalreVelLogger instance;

  private CalreVelLogger() {
  }

  /**
   * One logger for the process; the context may be null, as when an ad's Activity is collected.
   */
  public static CalreVelLogger getInstance(Context context) {
    if (instance == null) {
      synchronized (CalreVelLogger.class) {
        // Checked again under the lock so two threads racing past the first check build only one
        // logger.
        if (instance == null) instance = new CalreVelLogger();
      }
    }
    return instance;
  }

  private boolean isEnabled() {
    CalreVel calreVel = CalreVel.getInstance();
    // Without a CalreVel instance logging is on, so errors during initialization still show.
    return calreVel == null || calreVel.getOptions().isEnableLogger;
  }

  public void log(Throwable e) {
    if (isEnabled()) {
      // String.valueOf turns a null message into "null", so the message argument is never null.
      Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
  }

  public void log(String eventName, String details) {
    if (isEnabled()) {
      // A null or empty details string logs the event name alone, with no trailing dash.
      Log.d(TAG, TextUtils.isEmpty(details) ? eventName : eventName + " - " + details);
    }
  }

  /**
   * For example type "nt", channel "gad", placement "home", event "success" gives
   * "nt/gad/home: success".
   */
  public void log(String type, String channel, String placement, String event, String adUnitId,
      String extraMessage) {
    if (isEnabled()) {
      Log.d(TAG, type + "/" + channel + "/" + placement + ": " + event + " " + adUnitId + " "
          + extraMessage);
    }
  }
}
