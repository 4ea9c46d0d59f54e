package unnamed;

import android.content.Context;
import android.text.TextUtils;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.android.messaging.task.Task;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class MessageRouter {
    private static final String[] strings;

    public static final String notifyAction;
    public static final String activityAction;

    public static boolean debugMode = false;
    private static volatile MessageRouter instance;

    // Decodes the string table and builds the action names from it.
    static {
        String[] decoded = new String[4];
        String encoded = "";
        int position = -1;
        char chunkLength = '\u0002';
        int index = 0;
        int end = 26;
        // The table's text is not in the sources: then every entry reads as "".
        if (encoded.isEmpty()) {
            Arrays.fill(decoded, "");
            strings = decoded;
            notifyAction = strings[0] + MessagePayload.Category.CATE_NOTIFY.getCategory();
            activityAction = strings[2] + MessagePayload.Category.CATE_ACTIVITY.getCategory();
        } else
        outer: while (true) {
            int start = position + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int cursor = 0;
                int decoding;
                if (length <= 1) {
                    decoding = 1;
                } else {
                    decoding = 0;
                }
                while (true) {
                    if (decoding != 0) {
                        int keyIndex = cursor;
                        while (true) {
                            char current = chars[cursor];
                            int mod = keyIndex % 7;
                            chars[cursor] = (char) (current ^ (mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 1 : 87 : 96 : 34 : 123 : 64
                                    : 109));
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            cursor = length;
                        }
                        cursor = keyIndex;
                        decoding = 0;
                        continue;
                    }
                    if (length <= cursor) {
                        String value = new String(chars).intern();
                        int next;
                        if (pass != 0) {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            position = start + chunkLength;
                            if (position < end) {
                                chunkLength = encoded.charAt(position);
                                index = nextIndex;
                                continue outer;
                            }
                            index = nextIndex;
                            encoded = "";
                            next = -1;
                            chunkLength = '\u0002';
                            end = 19;
                        } else {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            next = start + chunkLength;
                            if (next >= end) {
                                strings = decoded;
                                notifyAction = strings[0] + MessagePayload.Category.CATE_NOTIFY.getCategory();
                                activityAction = strings[2] + MessagePayload.Category.CATE_ACTIVITY.getCategory();
                                break outer;
                            }
                            chunkLength = encoded.charAt(next);
                            index = nextIndex;
                        }
                        start = next + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        pass = 0;
                        break;
                    }
                    decoding = 1;
                }
            }
        }
    }

    public static MessageRouter getInstance() {
        if (instance == null) {
            synchronized (MessageRouter.class) {
                if (instance == null) {
                    instance = new MessageRouter();
                }
            }
        }
        return instance;
    }

    MessageCallback listener;
    private Map<String, Class<? extends Task>> taskClasses = new HashMap<>();
    private Set<MessageFilter> filters = new HashSet<>();

    private Class<? extends Task> getTaskClass(String notificationTag) {
        return taskClasses.get(notificationTag);
    }

    private String concat(String tag, String json) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(tag)) {
                sb.append(tag);
        }
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(sb.toString())) {
                sb.append("");
        }
        if (!TextUtils.isEmpty(json)) {
                sb.append(json);
        }
        return sb.toString();
    }

    private void scheduleTask(Context context, Task task) {
        if (task == null) {
            return;
        }
        int delay;
        TimeUnit delayUnit;
        if (task instanceof DelayedTask) {
            DelayedTask delayedTask = (DelayedTask) task;
            delay = delayedTask.matchesModel();
            if (!(delayedTask.isNotExcluded() == null)) {
                    delayUnit = delayedTask.isNotExcluded();
            } else {
                    delayUnit = TimeUnit.SECONDS;
            }
        } else {
            delay = 0;
            delayUnit = TimeUnit.SECONDS;
        }
        Completable.fromCallable(new NoopCallable(this))
                .delay(delay, delayUnit)
                .compose(delayTransformer())
                .doOnError(new ErrorHandler(this))
                .subscribe(new TaskRunnable(this, task, context));
    }

    private <T> CompletableTransformer delayTransformer() {
        return new TaskTransformer(this);
    }

    public MessageRouter setListener(MessageCallback listener) {
        this.listener = listener;
        return this;
    }

    public MessageRouter registerTask(String notificationTag, Class<? extends Task> taskClass) {
        if (TextUtils.isEmpty(notificationTag)) {
                throw new NullPointerException(strings[3]);
        }
        if ((taskClasses.containsKey(notificationTag)) && (taskClasses.get(notificationTag).equals(taskClass))) {
                throw new InvalidParameterException(strings[1]);
        }
        if (!TextUtils.isEmpty(notificationTag) && (taskClass != null)) {
                taskClasses.put(notificationTag, taskClass);
        }
        return this;
    }

    public void onMessageReceived(Context context, RemoteMessage message) {
        if (message == null) {
                return;
        }
        MessagePayload gcmPayload;
        String content;
        PushPayloadParser config;
        Task task;

        try {
            gcmPayload = new MessagePayload(message);
            if (listener != null) listener.onPayloadReceived(gcmPayload);
            content = gcmPayload.getType();
            if (("").equalsIgnoreCase(content)) {
                    config = gcmPayload.getDecryptedConfig();
                if (config != null) content = concat(content, gcmPayload.getDecryptedConfig().getBody());
            }
            Class<? extends Task> clazz = getTaskClass(content);
            if (clazz == null) return;
            task = clazz.getDeclaredConstructor(Context.class, MessagePayload.class).newInstance(context, gcmPayload);
            scheduleTask(context, task);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onError(e);
        }
    }

    public MessageCallback getListener() {
        return listener;
    }

    public Set<MessageFilter> getFilters() {
        return filters;
    }
}
