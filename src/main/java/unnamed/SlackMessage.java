/*
 * Builds a Slack-style message payload and serializes it with a new Gson instance in toString, so
 * the JSON text is produced fresh from the current fields on each call.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

final class SlackMessage {
    @SerializedName("text")
    private String text;
    @SerializedName("attachments")
    private List<SlackAttachment> attachments;
    @SerializedName("mrkdwn")
    private boolean markdownEnabled;

    public SlackMessage() {
        // Markdown defaults to on, so the serialized mrkdwn key is true unless
        // setMarkdownEnabled(false) is called.
        this.markdownEnabled = true;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMarkdownEnabled(boolean markdownEnabled) {
        this.markdownEnabled = markdownEnabled;
    }

    public void setAttachments(List<SlackAttachment> attachments) {
        this.attachments = attachments;
    }

    @Override
    public String toString() {
        return (new Gson()).toJson(this);
    }
}
