/*
 * Sorts load failures: network exceptions are logged as a warning and swallowed, and any other
 * throwable is rethrown inside an IllegalStateException to whoever calls onResult.
 */
package unnamed;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.Utils;

public class CompositionErrorListener
	implements LottieListener<Throwable>
{

	public CompositionErrorListener()
	{
	}

	@Override
	public void onResult(Throwable throwable)
	{
		if (!Utils.isNetworkException(throwable))
		{
			throw new IllegalStateException("Unable to parse composition", throwable);
		} else
		{
			Logger.warning("Unable to load composition.", throwable);
			return;
		}
	}
}
