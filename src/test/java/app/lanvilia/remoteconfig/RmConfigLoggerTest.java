package app.lanvilia.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class RmConfigLoggerTest {

    // Started before Robolectric creates MainApplication, whose start-up already sends requests.
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void fetchedConfigIsSavedWhereAdConfigReadsIt() throws Exception {
        // MainApplication has set up RmConfigApp and AdConfig; nothing is stored yet.
        AdConfig adConfig = AdConfig.getInstance();
        // These are AdConfig's defaults before any config is stored.
        assertEquals("gad", adConfig.getNetPriority());
        assertTrue(adConfig.isGadEnabled("home_native"));
        assertEquals("nt", adConfig.getExtraAdSplashType());

        // The listener RmConfigApp.fetch() uses, told of a fetched config. Node 1 is named by
        // RmConfigApp's key table, whose entries read as their index while its text is missing.
        RmConfigListener listener = new RmConfigLogger(RmConfigApp.get());
        listener.onFetchSuccess(new JSONObject("{\"2\": {\"netPriority\": \"fan\", \"gad_home_native\": false,"
                + " \"gad_unit\": \"not-encrypted\"}, \"node2\": {\"extra_ad_splash_type\": \"it\"}}"));
        // Values from both nodes are read back through AdConfig, so they were saved where AdConfig
        // looks.
        assertEquals("fan", adConfig.getNetPriority());
        assertFalse(adConfig.isGadEnabled("home_native"));
        assertEquals("it", adConfig.getExtraAdSplashType());
        // A stored unit id that does not decrypt gives the default.
        String defValue = Base64.encodeToString("default-unit".getBytes(), Base64.NO_WRAP);
        // defValue is given Base64-encoded and comes back decoded.
        assertEquals("default-unit", adConfig.getGadValue("unit", defValue));

        // The next config replaces each node it names whole and leaves the others.
        listener.onFetchSuccess(new JSONObject("{\"2\": {\"gad_home_native\": false}}"));
        // netPriority was only in the replaced node 2, so it falls back to "gad". The splash type
        // from node2 stays "it".
        assertEquals("gad", adConfig.getNetPriority());
        assertFalse(adConfig.isGadEnabled("home_native"));
        assertEquals("it", adConfig.getExtraAdSplashType());
    }
}
