package unnamed;

/**
 * Orders ping results by delay. A negative delay, which is the -1 a new result starts with, sorts
 * before any measured one. Delays [-1, 30, 10] sort to [-1, 10, 30].
 */
public class PingResult implements Comparable
{

	@Override
	public int compareTo(Object other)
	{
		// The cast throws ClassCastException for anything other than a PingResult.
		return compareOrder((PingResult)other);
	}

	public PingResult(String ip, String obsKey)
	{
		pingDelay = -1;
		host = ip;
		value = obsKey;
	}

	public int compareOrder(PingResult pingresult)
	{
		if (pingDelay < 0)
		{
			return pingresult.pingDelay < 0 ? 0 : -1;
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
