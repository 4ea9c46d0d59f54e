package com.dalvetix.speedtest;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Hotel ids handed over by the app and the wifi check id the server gave for each SSID, kept in
 * the "HotelIds" preferences.
 */
public class HotelIds {

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("HotelIds", Context.MODE_PRIVATE);
    }

    /**
     * A new call replaces the ids stored before.
     */
    public void setHotelIds(Context context, List<Integer> hotelIdList, Long hotelId, long hotelNameHash) {
        // A null argument removes its stored value, so the app's last call fully describes the
        // current ids.
        SharedPreferences.Editor editor = preferences(context).edit();
        if (hotelIdList != null) {
            editor.putString("HotelIdList", new Gson().toJson(hotelIdList));
        } else {
            editor.remove("HotelIdList");
        }
        if (hotelId != null) {
            editor.putLong("HotelId", hotelId);
        } else {
            editor.remove("HotelId");
        }
        // The name hash is always written; it has no unset state.
        editor.putLong("HotelNameHash", hotelNameHash).apply();
    }

    /**
     * Returns null when the app has not set any hotel ids.
     */
    public List<Integer> getCurrentlyValidHotelIds(Context context) {
        String json = preferences(context).getString("HotelIdList", null);
        if (json == null) {
            return null;
        }
        // Gson gets the element type, so the numbers come back as Integer.
        return new Gson().fromJson(json, new TypeToken<List<Integer>>() {}.getType());
    }

    public void setLastCheckId(Context context, int checkId, String ssid) {
        // One key per SSID; a null SSID gives the key CheckId_null.
        preferences(context).edit().putInt("CheckId_" + ssid, checkId).apply();
    }

    public Integer lastCheckId(Context context, String ssid) {
        // Checked with contains first, so a stored 0 can be told apart from no id.
        if (!preferences(context).contains("CheckId_" + ssid)) {
            return null;
        }
        return preferences(context).getInt("CheckId_" + ssid, 0);
    }
}
