/*
 * Shows three server-list screens as tabs, reopens the tab saved in AppPrefs and saves the new
 * index whenever the user switches. Tabs are added as region 1, region 2, then the fast server, so
 * "server_2" is index 0, "server_3" index 1 and "server_1" index 2, matching the values written in
 * the change listener. Both the change listener and onResume paint every tab grey with black
 * centered text, then mark the current tab with the selected background and white text.
 */
package vpn.client.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.AppPrefs;

public class SelectLocationActivity extends TabActivity {
    private TabHost tabHost;
    private final String tag = SelectLocationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a TabHost with the android tabhost id for TabActivity to find
        // it.
        setContentView(R.layout.settings_activity);

        AppCompatImageView backButton = findViewById(R.id.backBtn);
        tabHost = findViewById(android.R.id.tabhost);

        TabHost.TabSpec superFastTab = tabHost.newTabSpec("server_1");
        TabHost.TabSpec region1Tab = tabHost.newTabSpec("server_2");
        TabHost.TabSpec region2Tab = tabHost.newTabSpec("server_3");

        superFastTab.setIndicator("Fast Server");
        superFastTab.setContent(new Intent(this, ServerListSuperFastActivity.class));
        
        region1Tab.setIndicator("Region #1");
        region1Tab.setContent(new Intent(this, ServerList1Activity.class));
        
        region2Tab.setIndicator("Region #2");
        region2Tab.setContent(new Intent(this, ServerList2Activity.class));

        // The order of these calls fixes each tab's index, and the saved index depends on it.
        tabHost.addTab(region1Tab);
        tabHost.addTab(region2Tab);
        tabHost.addTab(superFastTab);

        int tabSelected = AppPrefs.getInstance(this).getTabSelect();
        // The saved index is applied before the change listener is attached.
        tabHost.setCurrentTab(tabSelected);
        // Resets all tabs to the unselected look, then highlights the current one.
        tabHost.setOnTabChangedListener(tabId -> {
            for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#f5f5f5"));
                TextView tabTitle = tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
                tabTitle.setTextColor(Color.parseColor("#000000"));
                tabTitle.setGravity(Gravity.CENTER);
            }
            
            tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
                    .setBackgroundResource(R.drawable.tab_custom_background_selected);
            
            if (tabHost != null && tabHost.getCurrentTabView() != null) {
                TextView currentTitle = tabHost.getCurrentTabView().findViewById(android.R.id.title);
                currentTitle.setTextColor(Color.parseColor("#ffffff"));
                currentTitle.setGravity(Gravity.CENTER);
            }
            
            // Example: choosing "Region #2" ("server_3") stores 1, which setCurrentTab restores
            // next time.
            if (tabId.equalsIgnoreCase("server_2")) {
                AppPrefs.getInstance(this).setTabSelect(0);
            } else if (tabId.equalsIgnoreCase("server_3")) {
                AppPrefs.getInstance(this).setTabSelect(1);
            } else {
                AppPrefs.getInstance(this).setTabSelect(2);
            }
        });

        backButton.setOnClickListener(v -> openMainScreen(v));
    }

    private void openMainScreen(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        // Opens the main screen without finishing this one.
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restyles on every resume, also setting 12sp text size, which the change listener does
        // not.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#f5f5f5"));
            TextView tabTitle = getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tabTitle.setTextColor(Color.parseColor("#000000"));
            tabTitle.setGravity(Gravity.CENTER);
            tabTitle.setTextSize(12);
        }
        
        if (tabHost != null) {
            tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
                    .setBackgroundResource(R.drawable.tab_custom_background_selected);
            
            if (tabHost.getCurrentTabView() != null) {
                TextView currentTitle = tabHost.getCurrentTabView().findViewById(android.R.id.title);
                currentTitle.setTextColor(Color.parseColor("#ffffff"));
                currentTitle.setGravity(Gravity.CENTER);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is delegated to the parent activity when there is one.
        if (getParent() != null) {
            // When the activity is embedded, back is forwarded to its parent.
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
