/*
 * Sets up the traffic widget views, then keeps WidgetService running for them. For each widget id
 * being updated it applies the widget_traffic layout, with a click that opens MainActivity. If the
 * update named at least one id, it starts WidgetService carrying the ids of every placed widget of
 * this provider, not only the updated ones. onEnabled and onDisabled add nothing to the base
 * behaviour.
 */
package vpn.client.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import vpn.client.R;
import vpn.client.activity.MainActivity;
import vpn.client.service.WidgetService;

public class TrafficWidgetProvider extends AppWidgetProvider {
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // This is the full set of placed widgets, which can be larger than appWidgetIds; for
        // example, an update for one new widget while two already exist yields three ids here.
        int[] widgetProvider = appWidgetManager.getAppWidgetIds(new ComponentName(context, TrafficWidgetProvider.class));

        for (int id : appWidgetIds) {
            // The intent and request code 0 are the same on every pass, so each iteration gets an
            // equivalent PendingIntent. The flags bring an existing MainActivity to the front
            // instead of stacking a new one.
            PendingIntent pending = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_traffic);
            views.setOnClickPendingIntent(R.id.widget_traffic, pending);

            appWidgetManager.updateAppWidget(id, views);
        }

        // An empty update array skips starting the service, even when other widgets are placed.
        if (appWidgetIds.length > 0) {
            Intent widgetService = null;
            try {
                widgetService = new Intent(context.getApplicationContext(), WidgetService.class);
                widgetService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetProvider);
                // Any exception from starting the service is printed and ignored, so the widget
                // layouts applied above stay in place.
                context.startService(widgetService);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
