/*
 * Array adapter for a multi-choice dialog list. As each row view is built, it marks that row
 * checked in the list view when the dialog parameters flag the position as checked.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController;

class ChecklistAdapter extends ArrayAdapter<CharSequence> {
    final DialogParams parent;
    final AlertController.RecycleListView listView;

    ChecklistAdapter(DialogParams params, Context context, int resource, int textViewResourceId, CharSequence[] items, AlertController.RecycleListView recycleListView) {
        super(context, resource, textViewResourceId, items);
        parent = params;
        listView = recycleListView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent1) {
        View view = super.getView(position, convertView, parent1);
        // This only ever sets rows checked and never clears them. A null checkedItems array leaves
        // every row as the list already has it.
        if (parent.checkedItems != null && parent.checkedItems[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
