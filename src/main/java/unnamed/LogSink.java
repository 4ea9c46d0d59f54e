package unnamed;

/**
 * Where AppLog output goes; a sink that overrides nothing discards it.
 */
public class LogSink {
}
