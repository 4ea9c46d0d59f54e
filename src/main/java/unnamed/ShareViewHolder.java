package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the title view of the share banner, which is what receives the click.
 */
public class ShareViewHolder extends RecyclerViewHolder {

    final HomeAdapter adapter;

    TextView titleView;

    public ShareViewHolder(final HomeAdapter appAdapter, View itemView) {
        super(itemView);
        this.adapter = appAdapter;
        titleView = itemView.findViewById(R.id.text_title);
    }
}
