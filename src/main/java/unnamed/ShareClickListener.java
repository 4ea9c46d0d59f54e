/*
 * Handles a tap on the home share banner by logging HOME_SHARE_CLICK and starting ShareActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import vpn.client.activity.ShareActivity;

class ShareClickListener implements View.OnClickListener {
    final HomeAdapter adapter;

    ShareClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Analytics.getInstance().track("HOME_SHARE_CLICK");
        // Reads the context through HomeAdapter's package-private field.
        Intent intent = new Intent(adapter.context, ShareActivity.class);
        adapter.context.startActivity(intent);
    }
}
