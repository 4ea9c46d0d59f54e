/*
 * Attaches click listeners to the dialog's stop and cancel views and removes them again on unbind.
 * The constructor looks up both views as required, so a layout missing either id fails right away.
 * It keeps the views so that unbind can detach the listeners. Bindings can be cleared once, and a
 * second unbind throws.
 */
package vpn.client.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.StopButtonListener;
import unnamed.CancelButtonListener;

import vpn.client.R;

public class DialogCloseNotify_ViewBinding implements Unbinder {
  private DialogCloseNotify target;
  private View stopButton;
  private View cancelButton;

  public DialogCloseNotify_ViewBinding(final DialogCloseNotify target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_stop_flag, "method 'onViewClicked'");
    stopButton = view;
    view.setOnClickListener(new StopButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_cancel_flag, "method 'onViewClicked'");
    cancelButton = view;
    view.setOnClickListener(new CancelButtonListener(this, target));
  }

  @Override
  public void unbind() {
    // Clearing target right after the check makes any later unbind call hit this exception.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    stopButton.setOnClickListener(null);
    stopButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
