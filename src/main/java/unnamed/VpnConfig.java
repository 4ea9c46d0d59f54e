package unnamed;

import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.List;

public class VpnConfig
{

	public VpnConfig()
	{
		tags = new ArrayList<>();
		keys = new ArrayList<>();
	}

	public int id;
	public String channel;
	public boolean ongoing;
	public PendingIntent contentIntent;
	public long timestamp;
	public long timeout;
	public String title;
	public String text;
	public List<String> tags;
	public List<String> keys;
	public int icon;
	public int ids[];
	public int colors[];
}
