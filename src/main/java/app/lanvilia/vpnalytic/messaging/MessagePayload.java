package app.lanvilia.vpnalytic.messaging;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CryptoUtil;
import unnamed.MessageCallback;
import unnamed.MessageRouter;
import unnamed.PushPayloadParser;

public final class MessagePayload {
    public static int creationCount = 0;
    private String messageId, type;
    private boolean showNotification, persistent;
    private long sentTime;
    private PushPayloadParser decryptedConfig;
    private JSONObject data = new JSONObject();

    public MessagePayload(RemoteMessage message) {
        Map<String, String> params = message.getData();

        JSONObject object = new JSONObject(params);

        this.type = object.optString(strings[7]);
        this.showNotification = object.optBoolean(strings[10], true);
        int count = creationCount;
        this.persistent = object.optBoolean(strings[11], false);
        this.sentTime = message.getSentTime();
        this.messageId = object.optString(strings[2], message.getMessageId());

        try {
            boolean matches = "".equalsIgnoreCase(type);
            if (count == 0 && matches) {

                String passphrase = params.get(strings[4]);
                String payload = params.get(strings[5]);

                decryptedConfig = decryptConfig(passphrase, payload);
            } else {
                if (count == 0) {
                    matches = "".equalsIgnoreCase(type);
                }
                Object value = matches ? object.get(strings[3]) : null;
                if (count == 0 && matches) {
                    if (value instanceof JSONObject) {
                        data = object.getJSONObject(strings[0]);
                    } else {
                        try {
                            data = new JSONObject(String.valueOf(value));
                        } catch (Exception je) {
                            data = new JSONObject(object.toString());
                            data.remove(strings[1]);
                            data.remove(strings[9]);
                            data.remove(strings[8]);
                            data.remove(strings[6]);
                        }
                    }
                } else {
                    data = new JSONObject(object.toString());
                    data.remove(strings[1]);
                    data.remove(strings[9]);
                    data.remove(strings[8]);
                    data.remove(strings[6]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MessageCallback listener = MessageRouter.getInstance().getListener();
            if (listener != null) {
                listener.onError(e);
            }
        }

        if (MessageRouter.debugMode) creationCount = count + 1;
    }

    private PushPayloadParser decryptConfig(String passphrase, String payload) {
        if (TextUtils.isEmpty(payload) || TextUtils.isEmpty(passphrase)) {
            return null;
        }
        try {
            String decrypted = new String(CryptoUtil.decryptBase64(passphrase, payload.replace("", "")));
            JSONObject object = new JSONObject(decrypted);
            return new PushPayloadParser(this, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean getShowNotification() {
        return showNotification;
    }

    public String getType() {
        return type;
    }

    public PushPayloadParser getDecryptedConfig() {
        return decryptedConfig;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Only a payload that carries a decrypted config has targeting rules to check; the others
     * opt out of validation.
     */
    public boolean needValidateMessage() {
        return decryptedConfig != null;
    }

    /** The message categories the router builds its notify and activity actions from. */
    public enum Category {
        CATE_NOTIFY("notify"),
        CATE_ACTIVITY("activity");

        private final String category;

        Category(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }
    }


    private static final String[] strings;

    // Decodes the class's string table from two encoded sources.
    static {
        String[] decoded = new String[12];
        String source = "";
        int position = -1;
        char size = '\u0004';
        int count = 0;
        int limit = 63;
        // The table's text is not in the sources: then each entry reads as its index, so the
        // payload's fields stay apart.
        if (source.isEmpty()) {
            Arrays.setAll(decoded, String::valueOf);
            strings = decoded;
        } else
        outer:
        while (true) {
            int start = position + 1;
            String chunk = source.substring(start, start + size);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                int pending;
                if (length <= 1) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int next = index;
                        while (true) {
                            char value = chars[index];
                            int step = next % 7;
                            chars[index] = (char) (value ^ (step != 0
                                    ? step != 1 ? step != 2 ? step != 3 ? step != 4 ? step != 5 ? 61 : 106 : 44 : 1 : 23 : 85 : 15));
                            next++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = next;
                        pending = 0;
                        continue;
                    }
                    if (length <= index) {
                        String text = new String(chars).intern();
                        int end;
                        if (phase != 0) {
                            int nextCount = count + 1;
                            decoded[count] = text;
                            position = start + size;
                            if (position < limit) {
                                size = source.charAt(position);
                                count = nextCount;
                                continue outer;
                            }
                            count = nextCount;
                            source = "";
                            end = -1;
                            size = '\b';
                            limit = 15;
                        } else {
                            int nextCount = count + 1;
                            decoded[count] = text;
                            end = start + size;
                            if (end >= limit) {
                                strings = decoded;
                                break outer;
                            }
                            size = source.charAt(end);
                            count = nextCount;
                        }
                        start = end + 1;
                        chunk = source.substring(start, start + size);
                        phase = 0;
                        break;
                    }
                    pending = 1;
                }
            }
        }
    }
}
