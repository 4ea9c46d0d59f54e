/*
 * RecyclerView adapter for the message list, backed by a list loaded from the MessageDatabase
 * singleton. Each edit (delete, undo, mark read, clear) writes to the database first, then changes
 * the in-memory list and fires the matching notify call so the view stays in step. Deletion keeps
 * the removed message and its position so the snackbar's undo can put it back. An optional
 * MessageListListener hears when the list turns empty or non-empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import valvinex.message.R;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ImageLoader repository;
    List<CenterMessage> items;
    private MessageListListener listener;
    private final String TAG = "MessageAdapter";
    /**
     * Only the latest deleted message is kept, so a second delete before undo replaces it.
     */
    private CenterMessage pendingItem;
    private int pendingPosition;
    Context context;

    public MessageAdapter(Context context) {
        this.context = context;
        items = MessageDatabase.getInstance().getAllMessages();
        repository = MessageCenter.getInstance(this.context).getImageLoader();
    }

    private MessageViewHolder inflateHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.msc_item_message, viewGroup, false);
        return new MessageViewHolder(this, view);
    }

    private static void bindHolder(MessageViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Reinserts the saved item at its old index. The database returns a new id, which is written
     * back onto the item before it goes into the list.
     */
    void restoreItem() {
        int newMessageId = MessageDatabase.getInstance().insertMessage(pendingItem);
        pendingItem.setMessageId(newMessageId);
        items.add(pendingPosition, pendingItem);
        notifyItemInserted(pendingPosition);
        if (listener != null) {
            listener.onNotEmpty();
        }
    }

    public void reload() {
        items = MessageDatabase.getInstance().getAllMessages();
        notifyDataSetChanged();
        if (listener == null) {
            return;
        }
        // A null or empty list after reload reports onEmpty.
        if (items != null && !items.isEmpty()) {
            listener.onNotEmpty();
        } else {
            listener.onEmpty();
        }
    }

    /**
     * Removes the item from the database and the list, then offers undo through a long snackbar
     * anchored on the given view.
     */
    void deleteItem(int position, View view) {
        CenterMessage item = items.get(position);

        pendingItem = item;
        pendingPosition = position;

        MessageDatabase.getInstance().deleteMessage(item);
        items.remove(position);
        notifyItemRemoved(position);

        // Only the change to empty is reported here; restoreItem reports the change back to
        // non-empty.
        if (listener != null && items.isEmpty()) {
            listener.onEmpty();
        }

        Snackbar snack = Snackbar.make(view, R.string.msc_delete_undo_message, Snackbar.LENGTH_LONG);
        snack.setAction(
                R.string.msc_delete_undo_button,
                new DeleteUndoListener(this)
        );
        snack.show();
    }

    public void setListener(MessageListListener listener) {
        this.listener = listener;
    }

    /**
     * Each item is marked read and written back one at a time, then a single notifyDataSetChanged
     * redraws every row.
     */
    public void markAllRead() {
        for (CenterMessage item : items) {
            item.setRead(true);
            MessageDatabase.getInstance().updateReadState(item);
        }

        notifyDataSetChanged();
    }

    void clearAll() {
        MessageDatabase.getInstance().deleteAll();
        items.clear();

        notifyDataSetChanged();

        if (listener != null) {
            listener.onEmpty();
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        bindHolder((MessageViewHolder) recyclerViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return inflateHolder(viewGroup);
    }
}
