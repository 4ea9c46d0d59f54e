/*
 * Gson model for a token reply.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class TokenResponse
{

	public TokenResponse()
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

	public String getAccessToken()
	{
		return accessToken;
	}

	/**
	 * Leaves out error: result "ok" with token "abc" prints TokenRespond{result='ok',
	 * accessToken='abc'}.
	 */
	@Override
	public String toString()
	{
		return (new StringBuilder())
		.append("TokenRespond{result='")
		.append(result)
		.append('\'')
		.append(", accessToken='")
		.append(accessToken)
		.append('\'')
		.append('}')
		.toString();
	}


	@SerializedName("result")
	private String result;
	@SerializedName("error")
	private String error;
	@SerializedName("access_token")
	private String accessToken;
}
