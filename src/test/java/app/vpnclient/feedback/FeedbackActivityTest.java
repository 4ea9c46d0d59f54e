package app.vpnclient.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;

import localserver.FeedbackHandler;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackActivityTest {

    @After
    public void stopServer() {
        // Each test starts its own server, so the server is stopped after each one.
        LocalServer.stop();
    }

    @Test
    public void feedbackIsPostedAndABadEmailIsRefused() throws Exception {
        // LocalServer.start returns the base URL. The activity receives the endpoint
        // Base64-encoded, URL-safe and without line wrapping.
        String endpoint = LocalServer.start() + "/services/T000/B000/hook";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("uuid", "MODEL = test")
                .putExtra("endpoint", Base64.encodeToString(endpoint.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // Messages are counted from here, so posts from earlier tests are not included.
        int before = FeedbackHandler.RECEIVED.size();

        ((EditText) activity.findViewById(R.id.edtEmail)).setText("not an address");
        ((CheckBox) activity.findViewById(R.id.chkTooMuchAds)).setChecked(true);
        activity.findViewById(R.id.btnSubmitFeedback).performClick();
        // The bad address is refused with a toast. The count check below also shows that it posted
        // nothing.
        assertEquals(activity.getString(R.string.invalid_email_addr), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edtEmail)).setText("");
        // An empty email is accepted, and the form is posted.
        activity.findViewById(R.id.btnSubmitFeedback).performClick();
        // The post arrives on another thread, so the test waits up to 500 × 10 ms = 5 s for it.
        for (int i = 0; i < 500 && FeedbackHandler.RECEIVED.size() == before; i++) {
            Thread.sleep(10);
        }
        assertEquals(before + 1, FeedbackHandler.RECEIVED.size());
        JsonObject message = FeedbackHandler.RECEIVED.get(before);
        // The text names the package, the pretext is the uuid extra, and the first field's title
        // is the checked box's tag.
        assertTrue(message.get("text").getAsString().contains(activity.getPackageName()));
        JsonObject attachment = message.getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("MODEL = test", attachment.get("pretext").getAsString());
        String tag = activity.findViewById(R.id.chkTooMuchAds).getTag().toString();
        assertEquals(tag, attachment.getAsJsonArray("fields").get(0).getAsJsonObject().get("title").getAsString());

        // The form is cleared once the post is answered.
        for (int i = 0; i < 500 && ((CheckBox) activity.findViewById(R.id.chkTooMuchAds)).isChecked(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(!((CheckBox) activity.findViewById(R.id.chkTooMuchAds)).isChecked());
    }
}
