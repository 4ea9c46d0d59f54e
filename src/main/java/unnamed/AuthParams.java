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

	// Gson writes the field names out as JSON keys.
	public String packageName;
	public int versionCode;
	public long authId;
	public long authToken;
	public String reqToken;
}
