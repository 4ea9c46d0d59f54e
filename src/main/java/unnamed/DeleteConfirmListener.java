/*
 * Dialog button handler for a MessageCenterFragment that calls clearAll on the fragment's adapter,
 * whichever button fired the click.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final MessageCenterFragment fragment;


    DeleteConfirmListener(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.adapter.clearAll();
    }

}
