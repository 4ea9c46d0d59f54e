/*
 * Binds a cursor to the rows of a checkable dialog list: each row shows the cursor's label column
 * in a CheckedTextView. Each row's checked state is set on the list view from the cursor's checked
 * column, not kept in the row view. Column positions are resolved once when the adapter is built
 * and reused for every bound row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import androidx.appcompat.app.AlertController;

class CheckedListAdapter extends CursorAdapter {
    private final int labelIndex;
    private final int checkedIndex;
    final AlertController controller;
    final AlertController.RecycleListView listView;
    final DialogParams params;

    CheckedListAdapter(DialogParams params, Context context, Cursor cursor, boolean autoRequery, AlertController.RecycleListView listView, AlertController controller) {
        super(context, cursor, autoRequery);
        this.params = params;
        this.listView = listView;
        this.controller = controller;
        Cursor cursor2 = getCursor();
        // getColumnIndexOrThrow makes construction fail if either configured column is missing, so
        // bindView can read by index without checking.
        this.labelIndex = cursor2.getColumnIndexOrThrow(params.labelColumn);
        this.checkedIndex = cursor2.getColumnIndexOrThrow(params.isCheckedColumn);
    }

    /**
     * The inflated row must contain a CheckedTextView with id text1, or the cast or setText fails.
     */
    @Override // android.widget.CursorAdapter
    public void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(this.labelIndex));
        // Only a stored value of exactly 1 checks the row; 0 or any other value leaves it
        // unchecked.
        this.listView.setItemChecked(cursor.getPosition(), cursor.getInt(this.checkedIndex) == 1);
    }

    @Override // android.widget.CursorAdapter
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // attachToRoot is false because the list view adds each returned row itself.
        return this.params.inflater.inflate(this.controller.m, viewGroup, false);
    }
}
