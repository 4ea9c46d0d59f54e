package vpn.client;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import localserver.LocalServer;

/**
 * The start command: starts the local stand-in server, then has Robolectric run the app from its
 * launcher (StartScreens). Takes one optional screen or tab name: Splash, Home, Network Test,
 * Data Report, Wallet or Messages.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        LocalServer.start();
        // Arguments are joined with spaces, so Network Test works unquoted. With no argument,
        // every screen is shown.
        System.setProperty("start.screen", args.length > 0 ? String.join(" ", args) : "");
        Result result = new JUnitCore().run(StartScreens.class);
        // JUnitCore.run reports nothing by itself, so the failures are printed here.
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        LocalServer.stop();
        // Robolectric's main thread would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
