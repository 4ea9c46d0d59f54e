/*
 * A string list that starts with exactly one entry, the hashed Android ID returned by DeviceIdUtil
 * for the given context.
 */
package vpn.client.ads;

import android.content.Context;

import java.util.ArrayList;

import unnamed.DeviceIdUtil;

public final class CurrentDeviceList extends ArrayList<String> {

	final Context context;
	 
	public CurrentDeviceList(Context context) {
		this.context = context;
		this.add(DeviceIdUtil.getHashedAndroidId(this.context));
	}
}
