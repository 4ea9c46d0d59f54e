package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Gives the onboarding splash texts the app's typeface. The app ships no font file, so this is the
 * platform's medium sans-serif.
 */
public class TextStyleHelper {

    private static TextStyleHelper instance;

    /**
     * Made once per instance, and the singleton makes that once per process.
     */
    private final Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    public static synchronized TextStyleHelper getInstance() {
        if (instance == null) {
            instance = new TextStyleHelper();
        }
        return instance;
    }

    /**
     * The context is unused; every view gets the same typeface.
     */
    public void apply(Context context, TextView text) {
        text.setTypeface(typeface);
    }
}
