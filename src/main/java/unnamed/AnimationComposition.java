/*
 * Holds one animation's parsed data: bounds, frame range and rate, the layer list with a lookup by
 * id, precomp layer lists keyed by string, images, markers, characters and fonts. The constructor
 * only sets up the tracker, an empty warning set and a zero depth. init must run before any
 * getter, because until then every reference field is null and the frame values are 0. Durations
 * are worked out from the frame range and rate on each call.
 */
package unnamed;

import android.graphics.Rect;

import com.airbnb.lottie.model.layer.Layer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AnimationComposition
{

	public AnimationComposition()
	{
		performanceTracker = new bap();
		warnings = new HashSet<>();
		depth = 0;
	}

	/**
	 * Stores each argument as given, with no copy or check; a second call replaces every value.
	 */
	public void init(Rect rect, float f, float f1, float f2, List<Layer> list, mq<Layer> layerMap, 
			Map<String, List<Layer>> map, Map<String, bag> map1, mz<bcs> markerMap, Map<String, bcr> map2, List<bcw> list1)
	{
		bounds = rect;
		startFrame = f;
		endFrame = f1;
		frameRate = f2;
		layers = list;
		layersById = layerMap;
		precompLayers = map;
		images = map1;
		markers = markerMap;
		characters = map2;
		fonts = list1;
	}

	/**
	 * Passes the message to bgn.b and then adds it to the set, so a repeated message is kept only
	 * once.
	 */
	public void addWarning(String s)
	{
		bgn.b(s);
		warnings.add(s);
	}

	public void setTrackingEnabled(boolean flag)
	{
		trackingEnabled = flag;
	}

	public void addDepth(int i)
	{
		// Nothing bounds the sum, and a negative argument lowers it.
		depth = depth + i;
	}

	public boolean isTrackingEnabled()
	{
		return trackingEnabled;
	}

	public int getDepth()
	{
		return depth;
	}

	public void setPerformanceTrackingEnabled(boolean flag)
	{
		performanceTracker.a(flag);
	}

	public bap getPerformanceTracker()
	{
		return performanceTracker;
	}

	public Layer getLayerById(long l)
	{
		return layersById.a(l);
	}

	public Rect getBounds()
	{
		return bounds;
	}

	/**
	 * The long cast drops the fraction of the millisecond value: frames 0 to 50 at 30 per second
	 * give 50 / 30 * 1000 = 1666.67, returned as 1666.0.
	 */
	public float getDuration()
	{
		long l = (long)((getDurationFrames() / frameRate) * 1000F);
		return (float)l;
	}

	public float getStartFrame()
	{
		return startFrame;
	}

	public float getEndFrame()
	{
		return endFrame;
	}

	public float getFrameRate()
	{
		return frameRate;
	}

	public List<Layer> getLayers()
	{
		return layers;
	}

	public List<Layer> getPrecompLayers(String s)
	{
		return precompLayers.get(s);
	}

	public mz<bcs> getMarkers()
	{
		return markers;
	}

	public Map<String, bcr> getCharacters()
	{
		return characters;
	}

	/**
	 * Checks fonts in list order and returns the first whose a call accepts the name, or null if
	 * none does.
	 */
	public bcw getFont(String s)
	{
		fonts.size();
		for (int i = 0; i < fonts.size(); i++)
		{
			bcw bcw1 = fonts.get(i);
			if (bcw1.a(s))
			{
				return bcw1;
			}
		}

		return null;
	}

	public Map<String, bag> getImages()
	{
		return images;
	}

	public float getDurationFrames()
	{
		// Negative when the end frame is below the start frame.
		return endFrame - startFrame;
	}

	@Override
	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder("LottieComposition:\n");
		for (Layer layer : layers)
		{
			stringbuilder.append(layer.a("\t"));
		}
		return stringbuilder.toString();
	}

	private final bap performanceTracker;
	private final HashSet<String> warnings;
	private Rect bounds;
	private float startFrame;
	private float endFrame;
	private float frameRate;
	private List<Layer> layers;
	private mq<Layer> layersById;
	private Map<String, List<Layer>> precompLayers;
	private Map<String, bag> images;
	private Map<String, bcr> characters;
	private List<bcw> fonts;
	private mz<bcs> markers;
	private boolean trackingEnabled;
	private int depth;
}
