package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one country entry; serverCount, read from "servers", has no getter.
 */
public class CountryInfo
{

	public CountryInfo()
	{
	}

	public String getCountry()
	{
		return country;
	}

	@SerializedName("country")
	private String country;
	@SerializedName("servers")
	private int serverCount;
}
