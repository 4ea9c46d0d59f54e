package com.dalvetix.support;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.dalvetix.customlogs.CustomLogs;

import java.util.HashMap;

public class BatteryStats {
    /**
     * Returns remaining battery capacity of the battery of this device. This will return a number between 0 and some
     * other unpredictable number, which is determined by the mAH battery of this device this will run on. Requires Android 5.0+
     *
     * @param _ctx Context which provides access to system service
     * @return Integer that represents remaining battery capacity or -1 if any problems occur.
     */
    public int remainingBatteryCapacity(Context _ctx) {
        // BatteryManager.getIntProperty exists only from API 21 on; older devices get -1 without
        // touching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Android Lollipop
            BatteryManager bm;
            try {
                bm = (BatteryManager) _ctx.getSystemService(_ctx.BATTERY_SERVICE);
                // BATTERY_PROPERTY_CHARGE_COUNTER is reported in microampere-hours, so the value
                // is not in mAh. Devices that lack the property may return zero or
                // Integer.MIN_VALUE rather than throwing.
                return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            } catch (SecurityException e) {
                e.printStackTrace();
                new CustomLogs().addLogEntry(_ctx, "BatteryStats - remainingBatteryCapacity_" + e.toString());
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns remaining capacity of the battery in percent. Requires Android 5.0+
     *
     * @param _ctx Context which provides acccess to system service
     * @return Integer representing remaining battery capacity in percent or -1 if any problem occurs.
     */
    public int remainingBatteryCapacityInPercent(Context _ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Android Lollipop
            BatteryManager bm;
            try {
                bm = (BatteryManager) _ctx.getSystemService(_ctx.BATTERY_SERVICE);
                // BATTERY_PROPERTY_CAPACITY is a 0 to 100 percentage, where supported.
                return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (SecurityException e) {
                e.printStackTrace();
                new CustomLogs().addLogEntry(_ctx, "BatteryStats - remainingBatteryCapacityInPercent_" + e.toString());
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns roughly the total battery capacity of this device. To do this, it calculates current mAH times 100 and
     * divides it by the remaining capactiy in percent.
     * Requires Android 5.0+
     *
     * @param _ctx Context which provides acccess to system service
     * @return Long representing roughly total battery capacity or -1 if any problem occurs.
     */
    public long roughTotalBatteryCapacity(Context _ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Android Lollipop
            long currentCapacity = remainingBatteryCapacity(_ctx);
            long capacityInPercent = remainingBatteryCapacityInPercent(_ctx);

            // A zero or negative reading from either property, including the -1 returned on
            // failure, yields -1 instead of a meaningless ratio.
            if (currentCapacity > 0 && capacityInPercent > 0) {
                // Worked example: 2,000,000 remaining at 40 percent gives 2,000,000 * 100 / 40 =
                // 5,000,000. Both inputs are longs, so the multiplication cannot overflow, and the
                // positive check rules out division by zero and the -1 error values.
                return (currentCapacity * 100) / capacityInPercent;
            } else {
                return -1;
            }
        } else {
            return -1;
        }

    }

    /**
     * Returns whether the battery is currently charging.
     *
     * @param _ctx Context which provides acccess to system service
     * @return Returns boolean representing if the battery is currently charging or false if any problem occurs.
     */
    public boolean isCharging(Context _ctx) {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns the
        // last battery intent without subscribing. The application context is used so the call
        // does not depend on the caller's context type.
        Intent intent = _ctx.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent != null) {
            try {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery counts as charging, which covers a device sitting on the charger
                // at 100 percent. A missing status falls back to -1 and so reports false.
                return (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
            } catch (SecurityException e) {
                e.printStackTrace();
                new CustomLogs().addLogEntry(_ctx, "BatteryStats - isCharging_" + e.toString());
                return false;
            }

        } else {
            return false;
        }
    }


    /**
     * Has no body, so calling it has no effect.
     */
    public void saveBatteryUsageToParse(int _remainingBatteryCapacityInPercent,
                                        long _remainingBatteryCapacity, HashMap<String, Object> ATspeeds,
                                        Integer _status) {
    }
}
