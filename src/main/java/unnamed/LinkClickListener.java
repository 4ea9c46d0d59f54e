/*
 * Callback for a URL shown as a screen in an activity and for a tapped link's URL.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Class Name : LinkClickListener.java
 */
public interface LinkClickListener {

    void onScreenView(String url, Activity activity);

    void onLinkClick(String url, View view);

}
