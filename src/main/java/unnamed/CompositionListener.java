package unnamed;

import com.airbnb.lottie.LottieAnimationView;

public class CompositionListener
	implements bah<AnimationComposition>
{

	public CompositionListener(LottieAnimationView lottieanimationview)
	{
		view = lottieanimationview;
	}

	@Override
	public void a(AnimationComposition composition)
	{
		view.setComposition(composition);
	}

	final LottieAnimationView view;
}
