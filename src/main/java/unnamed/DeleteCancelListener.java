/*
 * Dialog button handler for a MessageCenterFragment that dismisses the fragment's deleteDialog on
 * click and leaves the adapter untouched.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {

    final MessageCenterFragment fragment;


    DeleteCancelListener(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.deleteDialog.dismiss();
    }

}
