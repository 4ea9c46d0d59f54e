package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {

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
    public void setUpAtStartAndKeepsWhetherAPushTokenIsSaved() {
        AppConfigManager manager = AppConfigManager.getInstance();
        // A fresh install starts without a token.
        assertFalse(manager.hasToken());
        manager.saveCredentials("device", "token");
        assertTrue(manager.hasToken());
        // An empty token counts as no token.
        manager.saveCredentials("device", "");
        assertFalse(manager.hasToken());
    }
}
