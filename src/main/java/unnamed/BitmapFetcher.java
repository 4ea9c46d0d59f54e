/*
 * Supplies a Bitmap on request for a given Lottie image asset.
 */
package unnamed;

import android.graphics.Bitmap;

import com.airbnb.lottie.LottieImageAsset;

public interface BitmapFetcher
{

	public abstract Bitmap fetchBitmap(LottieImageAsset asset);
}
