/*
 * Snackbar action handler: a tap puts back the message most recently deleted through the adapter
 * by calling restoreItem.
 */
package unnamed;

import android.view.View;

final class DeleteUndoListener implements View.OnClickListener {
    final MessageAdapter adapter;

    DeleteUndoListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.restoreItem();
    }
}
