package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.activity.MainActivity;
import vpn.client.activity.MainActivity_ViewBinding;

/**
 * Forwards debounced clicks on the message centre's delete-all button to MainActivity.
 */
public class DeleteAllClickListener extends DebouncingOnClickListener {

    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    public DeleteAllClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Debounced, so a quick second tap is dropped and delete-all runs once per burst.
        activity.onIvMesssageDeleteAllClicked();
    }
}
