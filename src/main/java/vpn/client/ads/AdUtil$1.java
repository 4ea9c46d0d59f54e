package vpn.client.ads;

import android.content.Context;

import java.util.ArrayList;

import unnamed.DeviceIdUtil;

/**
 * A list created with exactly one entry, the hashed Android id of the given context.
 */
public final class AdUtil$1 extends ArrayList<String> {

	final Context context;
	 
	public AdUtil$1(Context context) {
		this.context = context;
		this.add(DeviceIdUtil.getHashedAndroidId(this.context));
	}
}
