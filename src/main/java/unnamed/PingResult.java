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
		order = -1;
		key = s;
		value = s1;
	}

	public int compareOrder(PingResult pingresult)
	{
		if (order < 0)
		{
			return -1;
		}
		if (pingresult.order < 0)
		{
			return 1;
		} else
		{
			return order >= pingresult.order ? order != pingresult.order ? 1 : 0 : -1;
		}
	}

	public String key;
	public int order;
	public String value;
}
