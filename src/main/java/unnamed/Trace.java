/*
 * Static stack of named timing sections, capped at 20 deep, that mirrors each begin and end into
 * TraceCompat. Calls must nest: each endSection must name the most recently begun open section.
 */
package unnamed;

import androidx.core.os.TraceCompat;

public class Trace
{

	public Trace()
	{
	}

	public static void beginSection(String s)
	{
		if (!active)
		{
			return;
		}
		// Past 20 open sections a begin is only counted in overflow, not recorded. 22 nested
		// begins store 20 sections and leave overflow at 2.
		if (depth == 20)
		{
			overflow = overflow + 1;
			return;
		}
		sectionNames[depth] = s;
		sectionStarts[depth] = System.nanoTime();
		TraceCompat.beginSection(s);
		depth = depth + 1;
	}

	public static float endSection(String s)
	{
		// Overflowed begins are paid back first, before the active check: with overflow 2, the
		// next two ends return 0 without popping anything.
		if (overflow > 0)
		{
			overflow = overflow - 1;
			return 0.0F;
		}
		if (!active)
		{
			return 0.0F;
		}
		int i;
		depth = depth - 1;
		i = depth;
		if (i == -1)
		{
			throw new IllegalStateException("Can't end trace section. There are none.");
		}
		if (!s.equals(sectionNames[i]))
		{
			throw new IllegalStateException((new StringBuilder()).append("Unbalanced trace call ").append(s).append(". Expected ").append(sectionNames[depth]).append(".").toString());
		} else
		{
			TraceCompat.endSection();
			// Elapsed nanoseconds divided by one million gives milliseconds, so 2,500,000 ns
			// returns 2.5.
			return (float)(System.nanoTime() - sectionStarts[depth]) / 1000000F;
		}
	}

	private static String sectionNames[];
	private static long sectionStarts[];
	private static int depth = 0;
	private static int overflow = 0;
	public static boolean enabled = false;
	private static boolean active;

	static 
	{
		active = false;
	}
}
