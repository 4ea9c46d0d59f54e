package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * AppPrefs joins two stores: Home counts the connections of a session under "connected_time" as
 * an int, and the fast VPN core keeps its connect time under the same key as a long. Each must
 * read back what it wrote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppPrefsTest {

    @Test
    public void sessionConnectCountAndCoreConnectTimeStayApart() {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs prefs = AppPrefs.getInstance(context);
        int count = prefs.getConnectedTime();

        // The int writes before and after the long write show that neither store overwrites the
        // other.
        prefs.setConnectedTime(prefs.getConnectedTime() + 1);
        // A long millisecond value that no int can hold.
        AppPrefs.setConnectedTime(context, 1_700_000_000_000L);
        prefs.setConnectedTime(prefs.getConnectedTime() + 1);

        assertEquals(count + 2, prefs.getConnectedTime());
        assertEquals(1_700_000_000_000L, AppPrefs.getConnectedTime(context));
    }
}
