package unnamed;

import android.content.Context;

import java.util.List;

import vpn.client.ads.CurrentDeviceList;

/**
 * The devices that get test ads: this one, by its hashed Android id.
 */
public class AdDeviceUtil {

    public static List<String> getDeviceList(Context context) {
        return new CurrentDeviceList(context);
    }
}
