/*
 * On any broadcast, it finds the placed home-screen widgets that belong to TrafficWidgetProvider.
 * It then starts WidgetService with their ids when at least one exists, or stops it when none do.
 */
package vpn.client.receiver;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import vpn.client.service.WidgetService;

public class TrafficTimerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is used for the widget manager and the component name, so they
        // do not depend on the context given to the receiver.
        Context mContext = context.getApplicationContext();
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(mContext);
        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(mContext, TrafficWidgetProvider.class));
        Intent widgetService = new Intent(context, WidgetService.class);
        widgetService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        // startService can throw, for example when the app is not allowed to start services from
        // the background; the error is printed and the broadcast ends.
        try {
            if (appWidgetIds.length > 0) {
                context.startService(widgetService);
            } else {
                // With no widgets placed the service is stopped; the ids extra does not matter for
                // stopService.
                context.stopService(widgetService);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//onReceive()
}
