package vpn.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import vpn.client.activity.MainActivity;

/**
 * Robolectric's part of the start command (see StartApp): launches the launcher activity as
 * Android would, accepts the policy as a user would, follows the app to MainActivity and shows each
 * screen it reaches (or only the one named by the "start.screen" property).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartScreens {

    /**
     * TABS and TAB_IDS are parallel: the same index is the same tab, so keep their order and
     * length together.
     */
    private static final String[] TABS = {"Home", "Network Test", "Data Report", "Wallet", "Messages"};
    private static final int[] TAB_IDS = {R.id.navigation_home, R.id.navigation_speed,
            R.id.navigation_data_report, R.id.navigation_wallet, R.id.navigation_message_center};

    @Test
    public void run() throws Exception {
        String wanted = System.getProperty("start.screen", "");
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is taken from the manifest, so a changed launcher activity is followed.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        // Runs the splash's delayed work due within 2 s of looper time.
        idle(2);
        if (matches(wanted, "Splash")) show(splash, "Splash");

        // The splash does not move on until the policy is accepted.
        splash.findViewById(R.id.btn_accept_policy).performClick();
        idle(3);
        // null means no activity has been started yet.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null && splash.findViewById(R.id.cvX2Btn).isShown()) {
            // The splash ad waits for its continue button, as a user would press it.
            if (matches(wanted, "Splash")) show(splash, "Splash ad");
            splash.findViewById(R.id.cvX2Btn).performClick();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("The splash did not move on.");
            return;
        }
        // Built from the intent the splash started, so its extras reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        idle(2);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        for (int i = 0; i < TABS.length; i++) {
            // With no name given, all five tabs are shown.
            if (!matches(wanted, TABS[i])) continue;
            navigation.setSelectedItemId(TAB_IDS[i]);
            idle(2);
            show(main, TABS[i]);
        }
    }

    private static boolean matches(String wanted, String name) {
        // Case and spaces are ignored: "networktest" matches "Network Test". An empty wanted
        // matches every name.
        return wanted.isEmpty() || wanted.replace(" ", "").equalsIgnoreCase(name.replace(" ", ""));
    }

    private static void idle(int seconds) {
        // Advances the looper's clock and runs tasks due within it, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Prints the visible texts of the window, and of a dialog shown on top, and saves the window as
     * target/screen-NAME.png.
     */
    private static void show(Activity activity, String name) {
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        // The latest dialog may already be dismissed, so only a showing one is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   -- dialog on top:");
            printTexts(dialog.getWindow().getDecorView());
        }
        try {
            // At least 1 px each way, since createBitmap rejects a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Spaces are dropped, e.g. "Network Test" gives screen-NetworkTest.png.
            File file = new File("target", "screen-" + name.replace(" ", "") + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + file.getPath());
        } catch (Throwable e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so hidden subtrees are skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
