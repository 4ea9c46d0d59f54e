/*
 * Holds the share banner's title text, which is the only view in that row that HomeAdapter makes
 * clickable.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class ShareViewHolder extends RecyclerView.ViewHolder {

    final HomeAdapter adapter;

    TextView titleView;

    public ShareViewHolder(final HomeAdapter appAdapter, View itemView) {
        super(itemView);
        this.adapter = appAdapter;
        titleView = itemView.findViewById(R.id.text_title);
    }
}
