package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a country list reply; any key missing from the JSON leaves its field null,
 * including countries.
 */
public class CountryListResponse
{

	public CountryListResponse()
	{
	}

	public String getResult()
	{
		return result;
	}

	public String getError()
	{
		return error;
	}

	public List<CountryInfo> getCountries()
	{
		return countries;
	}

	@SerializedName("result")
	private String result;
	@SerializedName("error")
	private String error;
	@SerializedName("countries")
	private List<CountryInfo> countries;
}
