/*
 * Filters incoming messages against a set of topic channels, stores the accepted ones and
 * announces them. The single instance is built once: it initialises the database, derives default
 * channels from the package, installer, app version and device locale, subscribes those channels
 * as Firebase topics, and creates the notification channel. receiveMessages parses a JSON array
 * into CenterMessage objects and passes them to handleMessages. handleMessages stores each
 * accepted message, tells the registered ActionHandler, shows a notification, and then sends a
 * local refresh broadcast. The setters return this, so calls can be chained.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;

public class MessageCenter {
    private final String TAG = "MessageCenter";
    /**
     * Shared by every caller and created lazily in getInstance while holding the class lock.
     */
    private static MessageCenter instance;

    private ImageLoader imageLoader;
    private ActionHandler listener;
    private ViewGroupAction adLoader;
    private Class activityClass;
    private TokenListener tokenListener;
    /**
     * A LinkedHashSet, so repeated names such as a duplicate language string collapse and
     * subscription follows insertion order.
     */
    private Set<String> channels;

    private boolean enabled = true;


    /**
     * Order matters: initDefaultChannels must fill channels before subscribeTopics iterates them,
     * and MessageDatabase.init must run before any MessageDatabase.getInstance call.
     */
    private MessageCenter(Context context) {
        MessageDatabase.init(context);
        initDefaultChannels(context);
        subscribeTopics();
        MessageNotifier.createNotificationChannel(context);
    }


    /**
     * Only the call that creates the instance uses the context; later calls return the existing
     * instance whatever context they pass.
     */
    public static MessageCenter getInstance(Context context) {
        synchronized (MessageCenter.class){
            if (instance == null) {
                instance = new MessageCenter(context);
            }
            return instance;
        }
    }


    public static List<CenterMessage> getMessages() {
        return MessageDatabase.getInstance().getAllMessages();
    }


    /**
     * An empty list returns with no broadcast; otherwise one refresh broadcast is sent at the end,
     * even if every message was filtered out.
     */
    private void handleMessages(Context context, List<CenterMessage> messages) {
        if (messages.isEmpty()) {
            return;
        }

        MessageCenter ms = MessageCenter.getInstance(context);
        ActionHandler handler = ms.getListener();

        for (CenterMessage message : messages) {
            // Each message is handled on its own: an exception is printed and the loop goes on to
            // the next one.
            try {
                // Exclusion is checked first, so a message whose exTopic and tgTopic both match a
                // channel is dropped.
                if (isExcluded(message.getExTopic())) {
                    Log.i(TAG, "handleMessage [1]: " + message.getTitle());
                }

                else if (!isTarget(message.getTgTopic())) {
                    Log.i(TAG, "handleMessage [2]: " + message.getTitle());
                }

                else {
                    Log.i(TAG, "handleMessage [3]: " + message.getTitle());
                    // Stored messages start unread and carry the local receive time; the id
                    // returned by insertMessage replaces any id from the payload.
                    message.setRead(false);
                    message.setTime(System.currentTimeMillis());
                    message.setMessageId(MessageDatabase.getInstance().insertMessage(message));

                    if (handler != null) {
                        handler.onAction("MSC_RECEIVED");
                    }

                    if (ms.isEnabled()) {
                        MessageNotifier.showNotification(context, message);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        notifyUpdated(context);
    }


    /**
     * True when any listed topic is one of this device's channels; a null or empty list excludes
     * nothing.
     */
    private boolean isExcluded(List<String> exTopic) {
        if (exTopic != null && !exTopic.isEmpty()) {
            for (String topic : exTopic) {
                if (channels.contains(topic)) {
                    Log.i(TAG, "isExclude: " + topic);
                    return true;
                }
            }
        }

        return false;
    }


    public static String getAppId(Context context) {
        return MessageActions.getCurrentProcessName(context);
    }


    /**
     * A null or empty list targets every device; otherwise one match is enough. For example, with
     * language en and country US, a message targeting en_US or US is accepted and one targeting fr
     * is not.
     */
    private boolean isTarget(List<String> tgTopic) {
        if (tgTopic == null || tgTopic.isEmpty()) {
            return true;
        }

        for (String tag : tgTopic) {
            Log.i(TAG, "isTarget: " + tag);

            if (channels.contains(tag)) {
                Log.i(TAG, "isTarget contains: " + tag);
                return true;
            }
        }

        return false;
    }


    private void initDefaultChannels(Context context) {
        channels = new LinkedHashSet<>();
        String packageName = context.getPackageName();
        String installer = MessageActions.getInstallerName(context);
        String language = Locale.getDefault().getLanguage().toLowerCase();
        String country = Locale.getDefault().getCountry().toUpperCase();
        Log.i(TAG, "initDefaultChannels: language = " + language);
        Log.i(TAG, "initDefaultChannels: country = " + country);

        // Add channels
        channels.add("all");
        channels.add(packageName);
        // Version-specific channels join the package name and the version with an underscore, so
        // one build can be targeted.
        channels.add(packageName + "_" + MessageActions.getVersionCode(context));
        channels.add(packageName + "_" + MessageActions.getVersionName(context));
        channels.add(installer);
        channels.add(packageName + "_" + installer);
        channels.add(language);
        channels.add(country);
        channels.add(language + "_" + country);
    }


    /**
     * The action is the simple name of MessageCenterService, which is the filter
     * MessageCenterFragment registers for, so an open list reloads.
     */
    private static void notifyUpdated(Context context) {
        Intent intent = new Intent(MessageCenterService.class.getSimpleName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    private boolean isEnabled() {
        return enabled;
    }


    // APIs
    // =========================================================================

    public long getUnreadCount(boolean inbound) {
        // The boolean is passed to countUnread as 1 for true and 0 for false.
        return MessageDatabase.getInstance().countUnread(inbound ? 1 : 0);
    }


    public MessageCenter setCloseListener(ViewGroupAction adLoader) {
        this.adLoader = adLoader;
        return this;
    }


    public MessageCenter setLoadListener(ActionHandler listener) {
        this.listener = listener;
        return this;
    }


    public MessageCenter setOpenListener(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }


    public MessageCenter setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
        return this;
    }


    public MessageCenter subscribeChannels(String... channels) {
        for (String channel : channels) {
            try {
                // The sanitized name is only used to skip names that come out blank, a single
                // underscore or a space; the original string is what gets stored and subscribed.
                String sanitized = MessageActions.sanitizeName(channel);

                if (TextUtils.isEmpty(sanitized) || TextUtils.equals("_", sanitized) || TextUtils.equals(" ", sanitized)) {
                    continue;
                }

                this.channels.add(channel);
                FirebaseMessaging.getInstance().subscribeToTopic(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return this;
    }


    /**
     * Malformed JSON, or one element that Gson cannot parse, aborts the whole batch before
     * handleMessages runs, because the catch surrounds the loop.
     */
    public void receiveMessages(Context context, String stringData) {
        try {
            JSONArray jsonArray = new JSONArray(stringData);
            List<CenterMessage> messages = new ArrayList<>();
            Gson gson = new Gson();

            for (int i = 0; i < jsonArray.length(); i++) {
                messages.add(gson.fromJson(jsonArray.getString(i), CenterMessage.class));
            }

            handleMessages(context, messages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same skip rule as subscribeChannels but adds nothing to the set; each channel has
     * its own try, so one failure does not stop the rest.
     */
    final void subscribeTopics() {
        for (String channel : channels) {
            try {
                String sanitized = MessageActions.sanitizeName(channel);

                if (TextUtils.isEmpty(sanitized) || TextUtils.equals("_", sanitized) || TextUtils.equals(" ", sanitized)) {
                    continue;
                }

                FirebaseMessaging.getInstance().subscribeToTopic(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Getters
    // =========================================================================
    final ImageLoader getImageLoader() {
        // A DefaultImageLoader is created on first use and kept, so calling setOpenListener
        // afterwards replaces it.
        if (imageLoader == null) {
            imageLoader = new DefaultImageLoader(this);
        }
        return imageLoader;
    }


    public final ActionHandler getListener() {
        return listener;
    }


    public final ViewGroupAction getAdLoader() {
        return adLoader;
    }


    final TokenListener getTokenListener() {
        return tokenListener;
    }


    public final Class getActivityClass() {
        return activityClass;
    }
}
