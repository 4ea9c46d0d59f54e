/*
 * Passes each composition it receives straight to the one view it was built with. It keeps a
 * strong reference to that view for as long as the listener lives.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public class CompositionListener
	implements LottieListener<LottieComposition>
{

	public CompositionListener(LottieAnimationView lottieanimationview)
	{
		view = lottieanimationview;
	}

	@Override
	public void onResult(LottieComposition composition)
	{
		view.setComposition(composition);
	}

	final LottieAnimationView view;
}
