/*
 * Runs when loading fails. It first sets the view's image resource to a(view) when that is
 * nonzero, then forwards the throwable to b(view), or to f() when b(view) is null.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

public class FallbackErrorListener
	implements bah<Throwable>
{

	public FallbackErrorListener(LottieAnimationView lottieanimationview)
	{
		view = lottieanimationview;
	}

	@Override
	public void a(Throwable throwable)
	{
		if (LottieAnimationView.a(view) != 0)
		{
			view.setImageResource(LottieAnimationView.a(view));
		}
		bah<Throwable> listener;
		if (LottieAnimationView.b(view) == null)
		{
			listener = LottieAnimationView.f();
		} else
		{
			listener = LottieAnimationView.b(view);
		}
		listener.a(throwable);
	}

	final LottieAnimationView view;
}
