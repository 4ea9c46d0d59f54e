package unnamed;

import com.google.gson.Gson;

public class AuthParams
{

	public AuthParams()
	{
	}

	@Override
	public String toString()
	{
		return (new Gson()).toJson(this, getClass());
	}

	// Field names are kept as they are because Gson writes them out as JSON keys.
	public String a;
	public int b;
	public long c;
	public long d;
	public String e;
}
