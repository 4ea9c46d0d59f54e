/*
 * Groups one parsed settings snapshot: an expiry time, the app, user, session, feature, prompt and
 * analytics sections, a cache duration and a retry limit, all final and set once.
 */
package unnamed;

/**
 * App settings data class.
 */
public class SettingsPayload {
    public final long expiresAt;
    public final AppData app;
    public final UserData user;
    public final SessionData session;
    public final FeatureFlags features;
    public final int cacheDuration;
    public final int retryLimit;
    public final PromptConfig prompt;
    public final AnalyticsConfig analytics;

    /**
     * Argument order differs from field order: prompt and analytics come before cacheDuration and
     * retryLimit, so positional calls must follow this list.
     */
    public SettingsPayload(long expiresAt, AppData app, UserData user, SessionData session,
                       FeatureFlags features, PromptConfig prompt, AnalyticsConfig analytics,
                       int cacheDuration, int retryLimit) {
        this.expiresAt = expiresAt;
        this.app = app;
        this.user = user;
        this.session = session;
        this.features = features;
        this.cacheDuration = cacheDuration;
        this.retryLimit = retryLimit;
        this.prompt = prompt;
        this.analytics = analytics;
    }

    /**
     * The comparison is strict, so with expiresAt at 1000 a time of 1000 is not yet expired and
     * 1001 is.
     */
    public boolean isExpired(long currentTimeMillis) {
        return expiresAt < currentTimeMillis;
    }
}
