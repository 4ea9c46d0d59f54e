/*
 * Base activity for the consent screens. It colours the status bar and sets up the action bar. It
 * also finds layouts and views by resource name rather than by compiled id. Name lookups go
 * through ResourceUtil, which reads fields of the consent library's R classes by reflection. An
 * unknown name therefore reaches the caller as NoSuchFieldException.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.valvinex.common.internal.consent.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public abstract class BaseConsentActivity extends AppCompatActivity {

    protected BaseConsentActivity() {
    }

    protected void applyStatusBarColor(int color) {
        // Colouring is skipped when the id names no resource. For example, -1 has no resource
        // name, so the method returns here.
        if (!ResourceUtil.isResourceValid(this, color)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status must be cleared and system-bar background drawing enabled, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    public void setContentViewByName(String simpleViewName) throws IllegalAccessException, NoSuchFieldException {
        super.setContentView(ResourceUtil.getLayoutId(simpleViewName));
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T extends View> T findViewByName(String simpleViewName) throws IllegalAccessException, NoSuchFieldException {
        return super.getDelegate().findViewById(ResourceUtil.getViewId(simpleViewName));
    }

    /**
     * Shows the up button, using the built-in back icon when iconResId is not a valid resource.
     */
    protected void setupActionBar(int iconResId) {
        try {
            if (getSupportActionBar() == null) {
                return;
            }

            // An invalid icon id falls back to the library drawable consent_ic_back. Any exception
            // here, including from that reflective lookup, is only printed.
            boolean valid = ResourceUtil.isResourceValid(this, iconResId);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(!valid ? ResourceUtil.getResourceId(R.drawable.class, "consent_ic_back") : iconResId);
            getSupportActionBar().setTitle("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
