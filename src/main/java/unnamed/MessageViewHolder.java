/*
 * Holds the views of one message row, looks them up once in the constructor, and fills them from
 * the adapter's list in bind. Read state sets the title colour and weight, and the time is
 * formatted from the item's millisecond value. The icon comes from the adapter's image loader, or
 * the app icon is used when the item has none. Each bind installs a new click listener tied to
 * that row's position.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import valvinex.message.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class MessageViewHolder extends RecyclerView.ViewHolder {
    final MessageAdapter adapter;
    private View rootView;
    private TextView titleView;
    private TextView timeView;
    private ImageView iconView;
    private TextView labelView;

    MessageViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.rootView = itemView;

        titleView = itemView.findViewById(R.id.msc_item_tv_title);
        timeView = itemView.findViewById(R.id.msc_item_tv_time);
        iconView = itemView.findViewById(R.id.msc_item_iv_icon);
        labelView = itemView.findViewById(R.id.msc_item_tv_label);
    }

    final void bind(int position) {
        CenterMessage item = adapter.items.get(position);
        boolean isRead = item.isRead();

        labelView.setVisibility(item.isShowLabel() ? View.VISIBLE : View.GONE);
        titleView.setText(item.getTitle());
        titleView.setTextColor(ContextCompat.getColor(adapter.context, isRead
                ? R.color.msc_message_item_title_read
                : R.color.msc_message_item_title_unread));
        titleView.setTypeface(isRead ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);

        // The pattern prints day/month/year with a twelve-hour clock and an AM/PM marker in the
        // default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
        timeView.setText(sdf.format(new Date(item.getTime())));

        // A null or empty icon string uses the app icon and skips the loader.
        if (TextUtils.isEmpty(item.getIcon())) {
            iconView.setImageDrawable(MessageActions.getAppIcon(adapter.context));
        } else {
            adapter.repository.loadIcon(iconView, item.getIcon());
        }

        View.OnClickListener clickListener = new MessageClickListener(this, item, position);
        rootView.setOnClickListener(clickListener);
    }
}
