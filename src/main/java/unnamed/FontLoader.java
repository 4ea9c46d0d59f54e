/*
 * Both lookups return null for every argument they receive.
 */
package unnamed;

import android.graphics.Typeface;

public class FontLoader
{

	public FontLoader()
	{
	}

	public Typeface getTypeface(String s)
	{
		return null;
	}

	public String resolveFontName(String s)
	{
		return null;
	}
}
