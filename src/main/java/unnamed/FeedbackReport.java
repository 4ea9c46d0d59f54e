/*
 * Holds a feedback report's sender details and fields, starts the feedback screen, and turns the
 * report into a chat message with one attachment. startFeedback builds a device header and passes
 * it, with the endpoint, to startFeedbackActivity as intent extras. buildMessage, visible only in
 * this package, uses the package name as a bold linked title, the user name as pretext, the email
 * as author with a compose-mail link, and the items as attachment fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.vpnclient.feedback.FeedbackActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackReport {

    /**
     * The only constructor overwrites all three fields, so a null argument stays null rather than
     * "(not set)".
     */
    private String packageName = "(not set)";
    private String userName = "(not set)";
    private String userEmail = "(not set)";
    /**
     * Empty until setItems replaces it; getItems hands out this same list, so changes by callers
     * reach the report.
     */
    private List<ReportField> items = new ArrayList<>(0);

    public FeedbackReport(String packageName, String userName, String userEmail) {
        this.packageName = packageName;
        this.userName = userName;
        this.userEmail = userEmail;
    }

    /**
     * The Activity Context
     *
     * @param context Activity
     */
    public static void startFeedback(Context context, String endpoint) {
        // The header holds the model, the brand and the SDK level, and is sent under the "uuid"
        // extra.
        StringBuilder sb = new StringBuilder();
        sb.append("MODEL = ").append(Build.MODEL)
                .append(" - BRAND = ").append(Build.BRAND)
                .append("").append(Build.VERSION.SDK_INT);

        startFeedbackActivity(context, null, sb.toString(), endpoint);
    }

    public static void startFeedbackActivity(Context context, Class<? extends FeedbackActivity> klz, String header, String endpoint) {
        // A null class falls back to FeedbackActivity itself; a subclass can be passed to open its
        // own screen.
        if (klz == null) {
            klz = FeedbackActivity.class;
        }

        Intent i = new Intent(context, klz);
        // NEW_TASK is always added, so any Context, not only an Activity, can start the screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("uuid", header)
                .putExtra("endpoint", endpoint);
        context.startActivity(i);
    }

    public List<ReportField> getItems() {
        return items;
    }

    public void setItems(List<ReportField> items) {
        this.items = items;
    }

    SlackMessage buildMessage() {
        SlackMessage message = new SlackMessage();

        message.setText("*<https://play.google.com/store/apps/details?id=" + packageName + "|" + packageName + ">*");
        message.setMarkdownEnabled(true);

        List<SlackAttachment> attachments = new ArrayList<>(1);

        SlackAttachment attachment = new SlackAttachment();
        attachment.setPretext(userName);
        attachment.setAuthorName(userEmail);
        // An empty email gives an empty author link instead of a mail link with no recipient.
        attachment.setAuthorLink(TextUtils.isEmpty(userEmail) ? "" : "https://mail.google.com/mail/?view=cm&fs=1&tf=1&to=" + userEmail);
        attachment.setFields(items);

        attachments.add(attachment);

        message.setAttachments(attachments);

        return message;
    }
}
