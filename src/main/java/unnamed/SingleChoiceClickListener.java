package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

/**
 * Handles a click on a dialog list row.
 */
class SingleChoiceClickListener implements android.widget.AdapterView.OnItemClickListener
{

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int j, long l)
	{
		// Reports the clicked position to itemClickListener first, passing dialog.a as the dialog.
		params.itemClickListener.onClick(dialog.a, j);
		// Closes the dialog only when the list is not single-choice; a single-choice list stays
		// open after the click.
		if (!params.singleChoice)
		{
			dialog.a.dismiss();
		}
	}

	SingleChoiceClickListener(AlertParams alertcontroller_alertparams, AlertController alertcontroller1)
	{
		params = alertcontroller_alertparams;
		dialog = alertcontroller1;
	}

	final AlertParams params;
	final AlertController dialog;
}
