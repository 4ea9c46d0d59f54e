package unnamed;

import android.graphics.Bitmap;

public interface BitmapFetcher
{

	public abstract Bitmap fetchBitmap(bag asset);
}
