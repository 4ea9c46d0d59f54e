package unnamed;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens that give their layout through getLayoutId: sets it as the content view,
 * binds the @BindView fields and sets up the toolbar; subclasses read titleView and actionBar.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    protected TextView titleView;
    protected ActionBar actionBar;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since ButterKnife looks the @BindView fields up
        // in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setupToolbar();
    }

    /**
     * Uses the layout's toolbar as the action bar when it has one; actionBar stays null otherwise.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) setSupportActionBar(toolbar);
        // Without a layout toolbar this is the theme's action bar, or null under a no-action-bar
        // theme.
        actionBar = getSupportActionBar();
        // The layout's own title view shows the title, not the action bar.
        if (actionBar != null) actionBar.setDisplayShowTitleEnabled(false);
        titleView = findViewById(R.id.tv_toolbar_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not get as far as binding.
        if (unbinder != null) unbinder.unbind();
    }
}
