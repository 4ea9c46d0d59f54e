package io.reactivex.android.messaging.skippable;

/**
 * One rule a task checks before it runs; any rule that matches skips the task.
 */
public interface SkippableMatcher {
    /**
     * True skips the task.
     */
    boolean isSkippable();
}
