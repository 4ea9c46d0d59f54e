/*
 * Logging sink with info, warn and error levels; error also takes an exception.
 */
package unnamed;

public interface Logger {
    void info(String message);

    void error(String message, Exception e);

    void warn(String message);
}
