/*
 * Collects dialog settings in public fields and copies them into an AlertController when apply is
 * called. apply pushes the header (either customView, or the title and icons), the message, up to
 * three buttons and a body view. When items, a cursor or an adapter is set, apply hands list setup
 * to createListView. createListView picks an adapter from the multiChoice and singleChoice flags
 * and from whether a cursor is present, wires the click listeners, and stores the adapter, checked
 * position and list view on the controller. All fields must be filled before apply runs.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AlertController;

public class AlertParams {
    public final Context context;
    public final LayoutInflater inflater;
    public DialogInterface.OnClickListener itemClickListener;
    public Cursor cursor;
    public String valueColumn;
    public String labelColumn;
    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
    /**
     * Zero means unset; apply resolves a nonzero attribute through the controller's c and passes
     * the result on.
     */
    public int iconAttrId = 0;
    /**
     * Zero means unset.
     */
    public int iconResId = 0;
    public boolean cancelable;
    public CharSequence positiveButtonText;
    public Drawable positiveButtonIcon;

    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public Drawable negativeButtonIcon;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public Drawable neutralButtonIcon;
    public DialogInterface.OnClickListener neutralButtonListener;
    public DialogInterface.OnKeyListener keyListener;

    public DialogInterface.OnCancelListener cancelListener;

    public DialogInterface.OnDismissListener dismissListener;

    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;

    public AdapterView.OnItemSelectedListener itemSelectedListener;

    public CharSequence[] items;
    public ListAdapter adapter;

    public boolean[] checkedItems;

    public ListViewPreparer listPreparer;
    /**
     * customView replaces the whole title and icon header in apply, while customViewObject and
     * customViewId fill the dialog body.
     */
    public View customView;
    public int customViewId;
    public View customViewObject;

    /**
     * The four spacing values below are passed on only when this is true and customViewObject is
     * set; otherwise they are ignored.
     */
    public boolean viewSpacingSpecified = false;

    public int viewSpacingLeft;
    public int viewSpacingTop;
    public int viewSpacingRight;
    public int viewSpacingBottom;

    /**
     * Copied unchanged into the controller's k by createListView.
     */
    public int checkedItem = -1;

    public boolean multiChoice;
    public boolean singleChoice;

    public boolean recycleOnMeasure = true;

    /**
     * Gets the inflater once from the given context, and createListView relies on it; cancelable
     * starts out true.
     */
    public AlertParams(Context param1Context) {
        this.cancelable = true;
        this.context = param1Context;
        this.inflater = (LayoutInflater) param1Context.getSystemService("layout_inflater");
    }

    public void apply(AlertController paramAlertController) {
        // When a custom header view is set, title, icon, iconResId and iconAttrId are all skipped,
        // even if they are filled.
        if (this.customView != null) {
            paramAlertController.b(this.customView);
        } else {
            if (this.title != null)
                paramAlertController.a(this.title);
            if (this.icon != null)
                paramAlertController.a(this.icon);
            // Both icon sources can apply; the attribute-derived value goes to b after iconResId,
            // so when both are set it is the last one handed over.
            if (this.iconResId != 0)
                paramAlertController.b(this.iconResId);
            if (this.iconAttrId != 0)
                paramAlertController.b(paramAlertController.c(this.iconAttrId));
        }
        if (this.message != null)
            paramAlertController.b(this.message);
        // A button is added when it has text or an icon; a listener with neither adds nothing.
        if (this.positiveButtonText != null || this.positiveButtonIcon != null)
            paramAlertController.a(-1, this.positiveButtonText, this.positiveButtonListener, null, this.positiveButtonIcon);
        if (this.negativeButtonText != null || this.negativeButtonIcon != null)
            paramAlertController.a(-2, this.negativeButtonText, this.negativeButtonListener, null, this.negativeButtonIcon);
        if (this.neutralButtonText != null || this.neutralButtonIcon != null)
            paramAlertController.a(-3, this.neutralButtonText, this.neutralButtonListener, null, this.neutralButtonIcon);
        // Any one of the three list sources is enough to build a list.
        if (this.items != null || this.cursor != null || this.adapter != null)
            createListView(paramAlertController);
        // customViewObject takes precedence, and customViewId is used only when no view object is
        // set.
        if (this.customViewObject != null) {
            if (this.viewSpacingSpecified) {
                paramAlertController.a(this.customViewObject, this.viewSpacingLeft, this.viewSpacingTop, this.viewSpacingRight, this.viewSpacingBottom);
            } else {
                paramAlertController.c(this.customViewObject);
            }
        } else if (this.customViewId != 0) {
            paramAlertController.a(this.customViewId);
        }
    }

    /**
     * Inflates the list from the controller's layout l, then sets up the adapter, checked position
     * and listeners, and stores the finished list in the controller's b as the last step.
     */
    private void createListView(AlertController paramAlertController) {
        AlertController.RecycleListView recycleListView = (AlertController.RecycleListView) this.inflater.inflate(paramAlertController.l, null);
        ListAdapter listAdapter;
        if (this.multiChoice) {
            // With multiChoice set, a cursor takes priority over items; with no cursor, the
            // checklist adapter is built over items.
            if (this.cursor == null) {
                listAdapter = new ChecklistAdapter(this, this.context, paramAlertController.m, 16908308, this.items, recycleListView);
            } else {
                listAdapter = new CheckedListAdapter(this, this.context, this.cursor, false, recycleListView, paramAlertController);
            }
        } else {
            int i;
            // The row layout comes from the controller's n for single choice and from o otherwise.
            if (this.singleChoice) {
                i = paramAlertController.n;
            } else {
                i = paramAlertController.o;
            }
            // A cursor wins over adapter and items, and only labelColumn is shown; with no cursor,
            // a supplied adapter wins over items.
            if (this.cursor != null) {
                listAdapter = new SimpleCursorAdapter(this.context, i, this.cursor, new String[]{this.labelColumn}, new int[]{16908308});
            } else {
                listAdapter = this.adapter;
                if (listAdapter == null)
                    listAdapter = new ItemArrayAdapter(this.context, i, 16908308, this.items);
            }
        }
        // The preparer runs before the click listeners are attached, so any item click listener it
        // sets is replaced when itemClickListener or multiChoiceListener is present.
        if (this.listPreparer != null)
            this.listPreparer.prepareListView(recycleListView);
        paramAlertController.j = listAdapter;
        paramAlertController.k = this.checkedItem;
        // itemClickListener takes precedence; multiChoiceListener is wired only when no item click
        // listener is set.
        if (null != this.itemClickListener) {
            recycleListView.setOnItemClickListener(new SingleChoiceClickListener(this, paramAlertController));
        } else if (null != this.multiChoiceListener) {
            recycleListView.setOnItemClickListener(new MultiChoiceClickListener(this, recycleListView, paramAlertController));
        }
        if (null != this.itemSelectedListener)
            recycleListView.setOnItemSelectedListener(this.itemSelectedListener);
        // Single choice gets mode 1 and multiple choice gets mode 2; with neither flag set, the
        // list keeps its default mode.
        if (this.singleChoice) {
            recycleListView.setChoiceMode(1);
        } else if (this.multiChoice) {
            recycleListView.setChoiceMode(2);
        }
        paramAlertController.b = recycleListView;
    }
}
