package unnamed;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens that give their layout through getLayoutResId: sets it as the content view,
 * binds the @BindView fields and sets up the toolbar, whose title view subclasses fill.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    protected TextView titleView;
    private Unbinder unbinder;

    public abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, because ButterKnife finds the @BindView views
        // in it.
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        setupToolbar();
    }

    /**
     * Uses the layout's toolbar as the action bar when it has one; titleView is its title text.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Without a toolbar in the layout, the theme's action bar, if any, stays in place.
        if (toolbar != null) setSupportActionBar(toolbar);
        // The layout's own title view shows the title, not the action bar.
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Null when the layout has no tv_toolbar_title, so subclasses must check before using it.
        titleView = findViewById(R.id.tv_toolbar_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate never reached bind.
        if (unbinder != null) unbinder.unbind();
    }
}
