package unnamed;

import android.view.View;

/**
 * Transforms a page view for the given position.
 *
 */
public interface PageTransformer2 {
    void transformPage(View page, float position);
}
