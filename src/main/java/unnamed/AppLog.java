/*
 * Static logging entry points. As written, setSink and every log method have empty bodies and have
 * no effect.
 */
package unnamed;

public class AppLog {


    public static void setSink(LogSink sink) {
    }

    public static void logError(Throwable t) {

    }

    public static void logDebug(String tag, Object... args) {

    }

    public static void logWarning(String tag, Object... args) {

    }

    public static void logInfo(String tag, Object... args) {
    }
}
