/*
 * Mutable holder for one attachment of a Slack-style message, whose Gson annotations fix the JSON
 * keys; fields left unset stay null and, under Gson's default settings, are omitted from the
 * serialized output.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class SlackAttachment {
    @SerializedName("pretext")
    private String pretext;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("author_link")
    private String authorLink;
    @SerializedName("fields")
    private List<ReportField> fields;

    public SlackAttachment() {
    }

    public void setPretext(String pretext) {
        this.pretext = pretext;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorLink(String authorLink) {
        this.authorLink = authorLink;
    }

    public void setFields(List<ReportField> fields) {
        this.fields = fields;
    }
}
