package unnamed;

public class PingResult implements Comparable
{

	@Override
	public int compareTo(Object obj)
	{
		return compareOrder((PingResult)obj);
	}

	public PingResult(String s, String s1)
	{
		pingDelay = -1;
		host = s;
		value = s1;
	}

	public int compareOrder(PingResult pingresult)
	{
		if (pingDelay < 0)
		{
			return -1;
		}
		if (pingresult.pingDelay < 0)
		{
			return 1;
		} else
		{
			return pingDelay >= pingresult.pingDelay ? pingDelay != pingresult.pingDelay ? 1 : 0 : -1;
		}
	}

	public String host;
	public int pingDelay;
	public String value;
}
