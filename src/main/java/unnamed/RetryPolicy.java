/*
 * Named retry settings with an enabled flag, a priority of 0, a retry limit of 13 and a cancelled
 * flag. Priority and retry limit are read through static accessors that take the policy as an
 * argument.
 */
package unnamed;

public class RetryPolicy {
    private String name = "";
    private boolean enabled = false;
    private Integer priority = 0;
    private Integer maxRetries = 13;
    private boolean cancelled = false;

    public RetryPolicy(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public static Integer getPriority(RetryPolicy rp) {
        return rp.priority;
    }

    public static Integer getMaxRetries(RetryPolicy rp) {
        return rp.maxRetries;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
