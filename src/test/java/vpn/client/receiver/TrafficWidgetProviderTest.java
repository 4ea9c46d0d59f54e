package vpn.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import vpn.client.R;
import vpn.client.activity.MainActivity;
import vpn.client.service.WidgetService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrafficWidgetProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void placedWidgetIsFilledByTheServiceAndOpensMain() {
        // Placing the widget triggers the provider's update, which starts WidgetService rather
        // than filling the view itself.
        int id = widgets.createWidget(TrafficWidgetProvider.class, R.layout.widget_traffic);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WidgetService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start, so the service is run by hand to fill the widget.
        Robolectric.buildService(WidgetService.class, started).create().startCommand(0, 1);

        View view = widgets.getViewFor(id);
        assertEquals(app.getString(R.string.disabled), ((TextView) view.findViewById(R.id.tvStatus)).getText().toString());
        // With no VPN running, the traffic fields show two en dashes.
        assertEquals("\u2013\u2013", ((TextView) view.findViewById(R.id.tvIn)).getText().toString());
        assertEquals("\u2013\u2013", ((TextView) view.findViewById(R.id.tvOut)).getText().toString());
        view.findViewById(R.id.tvConnect).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timerRunsTheServiceOnlyWhileAWidgetIsPlaced() {
        // The timer starts nothing while no widget is placed.
        new TrafficTimerReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedService());

        widgets.createWidget(TrafficWidgetProvider.class, R.layout.widget_traffic);
        // Clears the start caused by placing the widget, so the assertion sees only the timer's
        // start.
        shadowOf(app).clearStartedServices();
        new TrafficTimerReceiver().onReceive(app, new Intent());
        assertEquals(WidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
