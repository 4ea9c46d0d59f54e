package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertController$RecycleListView;

/**
 * Handles a click on a multi-choice dialog row.
 */
class MultiChoiceClickListener implements android.widget.AdapterView.OnItemClickListener
{

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		if (params.checkedItems != null)
		{
			// Copies the list's checked state for position i into checkedItems when that array
			// exists, keeping it in step with the list.
			params.checkedItems[i] = listView.isItemChecked(i);
		}
		// Then reports the position and the same checked state to multiChoiceListener, passing
		// dialog.a as the dialog argument.
		params.multiChoiceListener.onClick(dialog.a, i, listView.isItemChecked(i));
	}

	MultiChoiceClickListener(AlertParams alertcontroller_alertparams, AlertController$RecycleListView alertcontroller_recyclelistview, AlertController alertcontroller1)
	{
		params = alertcontroller_alertparams;
		listView = alertcontroller_recyclelistview;
		dialog = alertcontroller1;
	}

	final AlertParams params;
	final AlertController$RecycleListView listView;
	final AlertController dialog;
}
