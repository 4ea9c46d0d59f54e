package io.reactivex.android.messaging;

import io.reactivex.android.messaging.skippable.SkippableMatcher;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The messaging library's shared state: the skip rules the app adds to the package and country
 * rules every task checks.
 */
public final class RxMessaging {
    private static volatile RxMessaging instance;

    /**
     * Copy-on-write: tasks can go through the set while matchers are added from another thread. A
     * matcher equal to one already in the set is kept only once.
     */
    private final Set<SkippableMatcher> customSkippables = new CopyOnWriteArraySet<>();

    private RxMessaging() {
    }

    public static RxMessaging instance() {
        // The same double-checked locking as MessageSettings; the volatile field is needed for it.
        if (instance == null) {
            synchronized (RxMessaging.class) {
                if (instance == null) {
                    instance = new RxMessaging();
                }
            }
        }
        return instance;
    }

    /**
     * The app's own matchers. The set is live: a matcher added to it is checked by every task
     * from then on.
     */
    public Set<SkippableMatcher> getCustomSkippables() {
        return customSkippables;
    }
}
