/*
 * Callback fired once, on the first start of a shimmer effect.
 */
package unnamed;

import android.view.View;

public interface ShimmerStartListener {
    void onStart(View view);
}
