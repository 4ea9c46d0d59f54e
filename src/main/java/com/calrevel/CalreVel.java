/*
 * Sets up the ad channels once per process. The constructor checks the context, then, for each
 * channel flag in the options, loads that channel's configuration class by name and calls its
 * static initSdk through reflection. initialize keeps the first instance in a static field, which
 * getInstance returns.
 */
package com.calrevel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.calrevel.options.CalreVelOptions;

import java.lang.reflect.Method;

public final class CalreVel {

  private CalreVelOptions options;
  private static volatile CalreVel instance;

  /**
   * A context that is not an Application throws before the options are stored. GAD is set up
   * first, then FAN, then CP. A missing GAD app id throws before any channel is set up.
   */
  public CalreVel(Context context, CalreVelOptions options) {
    if (!(context instanceof Application)) {
      throw new RuntimeException("CalreVel context must be init in Application class");
    }

    this.options = options;

    if (options.isInitGad) {
      if (TextUtils.isEmpty(options.gadAppId)) {
        throw new IllegalStateException("GAD AppId must be set");
      }
      initAdMobSdk(context, options.gadAppId);
    }
    if (options.isInitFAN) {
      initFanSdk(context);
    }
    if (options.isInitCp) {
      initCpSdk(context, options.imageLoader);
    }
  }

  private void initFanSdk(Context context) {

    // Looking the class up by name lets a build leave out a channel's module. A missing class or
    // method is caught and logged, so the constructor moves on to the next channel.
    try {
      String className = "com.calrevel.channel.fan.FANConfiguration";
      Class<?> fanClass = context.getClassLoader().loadClass(className);
      Method methodInit = fanClass.getDeclaredMethod("initSdk", Context.class);
      methodInit.invoke(null, context);
    } catch (Exception e) {
      CalreVelLogger.getInstance(context).log(e);
    }
  }

  private void initCpSdk(Context context, Object imageLoader) {

    try {
      String className = "com.calrevel.channel.cp.CpConfiguration";
      Class<?> cpClass = context.getClassLoader().loadClass(className);
      // The parameter type is also looked up by name, and imageLoader is passed as a plain Object.
      // If it is not an instance of that class, invoke throws and the error is logged.
      Method methodInit = cpClass.getDeclaredMethod("initSdk",
          context.getClassLoader().loadClass("app.alvitia.ImageLoader"));
      methodInit.invoke(null, imageLoader);
    } catch (Exception e) {
      e.printStackTrace();
      CalreVelLogger.getInstance(context).log(e);
    }
  }

  private void initAdMobSdk(Context context, String gadAppId) {

    try {
      String className = "com.calrevel.channel.admob.AdMobConfiguration";
      Class<?> toRetType = context.getClassLoader().loadClass(className);
      Method methodInit = toRetType.getDeclaredMethod("initSdk", Context.class, String.class);
      methodInit.invoke(null, context, gadAppId);
    } catch (Exception e) {
      CalreVelLogger.getInstance(context).log(e);
    }
  }

  public static CalreVel getInstance() {
    return instance;
  }

  /**
   * Only the first call builds an instance; later calls and their options are ignored. Until the
   * first call, getInstance returns null.
   */
  public static void initialize(Context context, CalreVelOptions options) {
    if (instance == null) {
      instance = new CalreVel(context, options);
    }
  }

  public CalreVelOptions getOptions() {
    return options;
  }
}
