package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.functions.Consumer;

/**
 * Subscribes the device to the push topic of each identifier AppConfigManager streams.
 */
class TokenConsumer implements Consumer<String> {
    final AppConfigManager owner;
    final Logger log;

    TokenConsumer(AppConfigManager owner, Logger log) {
        this.owner = owner;
        this.log = log;
    }

    @Override
    public void accept(String identifier) {
        // The identifier is the topic name as is; the log follows the request, not a confirmed
        // subscription.
        FirebaseMessaging.getInstance().subscribeToTopic(identifier);
        log.info("Subscribed to " + identifier);
    }
}
