package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import app.lanvilia.remoteconfig.RmConfigApp;

import java.net.InetSocketAddress;

import localserver.LocalServer;

import net.valvinex.common.latestrelease.LatestRelease;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vpn.client.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckTaskTest {

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void promptsOnlyForANewerRelease() throws Exception {
        LocalServer.start();
        RmConfigApp.initialize(new RmConfigApp.Options(RuntimeEnvironment.getApplication()).appCode(""));
        AdConfig.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LatestRelease.init(activity, new RetryPolicy("", false));

        UpdateCheckTask task = new UpdateCheckTask(activity, activity, "test_update_dlg", 0);
        ReleaseInfo same = new Gson().fromJson("{\"appId\":\"" + activity.getPackageName() + "\"}", ReleaseInfo.class);
        same.setVersion(LatestRelease.getVersionCode(activity));
        task.onResult(same);
        assertNull(ShadowDialog.getLatestDialog());

        // A release newer than the running version, served by the test in the local server's place.
        int newer = same.getVersion() + 1;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> LocalServer.sendJson(exchange,
                "{\"appId\":\"" + activity.getPackageName() + "\",\"version\":" + newer + "}"));
        server.start();
        System.setProperty(LocalServer.SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        task.execute();
        Dialog dialog = null;
        for (int i = 0; i < 500 && (dialog = ShadowDialog.getLatestDialog()) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.update_prompt_message, newer), message.getText().toString());

        // The update is forced by default: the prompt stays after its button opens the store.
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
