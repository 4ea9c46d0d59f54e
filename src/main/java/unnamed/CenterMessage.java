package unnamed;

import java.util.List;

/**
 * One message of the message centre, as the push data carries it (read with Gson) and as
 * MessageDatabase stores it.
 */
public class CenterMessage {
    private int messageId;
    private String title;
    private String body;
    private String icon;
    private String banner;
    private String button;
    private String deepLink;
    private boolean showLabel;
    private List<String> exTopic;
    private List<String> tgTopic;
    private boolean read;
    private long time;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    /** Channels that must not get the message. */
    public List<String> getExTopic() {
        return exTopic;
    }

    /** Channels the message is for; empty means every channel. */
    public List<String> getTgTopic() {
        return tgTopic;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
