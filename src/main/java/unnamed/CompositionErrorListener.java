package unnamed;

public class CompositionErrorListener
	implements bah<Throwable>
{

	public CompositionErrorListener()
	{
	}

	@Override
	public void a(Throwable throwable)
	{
		if (!bgr.a(throwable))
		{
			throw new IllegalStateException("Unable to parse composition", throwable);
		} else
		{
			bgn.a("Unable to load composition.", throwable);
			return;
		}
	}
}
