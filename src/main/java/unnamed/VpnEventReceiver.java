/*
 * Broadcast receiver that forwards screen-on and screen-off events to AppService's static
 * handlers, and a custom status-change action to the service's onVpnStatusChanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import valvinex.vpn.core.fast.corelibs.AppService;

public class VpnEventReceiver extends BroadcastReceiver {
  final AppService service;

  private VpnEventReceiver(AppService appService) {
    this.service = appService;
  }

  public VpnEventReceiver(AppService appService, ReceiverAccessTag tag) {
    this(appService);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Each action is tested separately, and TextUtils.equals accepts a null action, so an
    // unmatched or null action does nothing.
    String action = intent.getAction();
    //屏幕点亮
    if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
      AppService.handleScreenOn(service);
    }

    //屏幕灭掉
    if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
      AppService.handleScreenOff(service);
    }

    if (TextUtils.equals(action, "app.vpnlab.status_change")) {
      NetUtils.logDebug("VpnStatusChangeReceiver - app.vpnlab.status_change");
      service.onVpnStatusChanged();
    }
  }
}
