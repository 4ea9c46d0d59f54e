package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Class Name : LinkClickListener.java
 */
public interface LinkClickListener {

    void onLinkClick(String url, Activity activity);

    void onLinkClick(String url, View view);

}
