package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a message row left or right deletes it (with undo).
 */
public final class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {
    final MessageAdapter adapter;

    public SwipeDeleteCallback(MessageAdapter adapter) {
        // Drag flags are 0, so rows can be swiped but never moved.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition can be NO_POSITION (-1) while the list is relaid out, and deleteItem
        // receives it as is.
        adapter.deleteItem(viewHolder.getAdapterPosition(), viewHolder.itemView);
    }
}
