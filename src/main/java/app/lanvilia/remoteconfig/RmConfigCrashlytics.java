package app.lanvilia.remoteconfig;

/**
 * This interface explain the mechanism to setup remoteconfig
 * crashlytics instance.
 *
 */

public interface RmConfigCrashlytics {

    void log(int logLevel, String tagg, String logMsg);

    void log(String logMsg);

    void logNonFatal(Throwable throwable);
}
