/*
 * Row click handler created by MessageViewHolder.bind. It hands the clicked message and the
 * adapter's context to MessageActions, then asks the adapter to redraw that row so any change made
 * by the click shows.
 */
package unnamed;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {
    final MessageViewHolder holder;
    final CenterMessage item;
    final int position;

    MessageClickListener(MessageViewHolder holder, CenterMessage item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MessageActions.onMessageClicked(holder.adapter.context, item);
        holder.adapter.notifyItemChanged(position);
    }
}
