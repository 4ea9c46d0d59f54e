/*
 * Runs SpeedTestProcedure for each intent on the IntentService worker thread. On destroy it
 * unregisters the two receivers that SpeedTestProcedure keeps in static fields.
 */
package com.dalvetix.speedtest;

import android.app.IntentService;
import android.content.Intent;

public class SpeedTestIntentService extends IntentService {

    public SpeedTestIntentService(){
        super("SpeedTest");
    }

    @Override
    public void onDestroy() {
        // Each unregister has its own try, so a receiver that is not registered (which makes
        // unregisterReceiver throw) does not stop the other from being unregistered.
        try {

            if (SpeedTestProcedure.connectionChangeReceiver != null) {

                unregisterReceiver(SpeedTestProcedure.connectionChangeReceiver);

            }

        } catch( Exception e) {

        }

        try {

            if (SpeedTestProcedure.idleReceiver != null) {

                unregisterReceiver(SpeedTestProcedure.idleReceiver);

            }

        } catch( Exception e) {

        }

        super.onDestroy();
        stopSelf();

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        SpeedTestProcedure procedure = new SpeedTestProcedure();

        procedure.startProcedure(this,intent);

    }

}
