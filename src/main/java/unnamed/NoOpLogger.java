/*
 * Logger that discards every message and exception, for callers wanting no output.
 */
package unnamed;

public class NoOpLogger implements Logger {
    @Override
    public void info(String s) {
    }

    @Override
    public void error(String s, Exception e) {
    }

    @Override
    public void warn(String s) {
    }
}
