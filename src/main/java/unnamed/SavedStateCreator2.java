package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.airbnb.lottie.LottieAnimationView$SavedState;

/**
 * Parcelable creator that rebuilds LottieAnimationView$SavedState from a parcel. newArray gives an
 * array of length i whose elements are all null, for the framework to fill.
 */
public class SavedStateCreator2
	implements Parcelable.Creator
{

	public SavedStateCreator2()
	{
	}

	@Override
	public Object createFromParcel(Parcel parcel)
	{
		return createSavedState(parcel);
	}

	@Override
	public Object[] newArray(int i)
	{
		return newSavedStateArray(i);
	}

	public LottieAnimationView$SavedState createSavedState(Parcel parcel)
	{
		// Passes null as the second constructor argument.
		return new LottieAnimationView$SavedState(parcel, null);
	}

	public LottieAnimationView$SavedState[] newSavedStateArray(int i)
	{
		return new LottieAnimationView$SavedState[i];
	}
}
