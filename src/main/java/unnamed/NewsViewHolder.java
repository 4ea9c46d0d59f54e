/*
 * Holds the row container, title text and banner image of one item_news row, looked up once at
 * creation so that NewsAdapter can bind them without searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import vpn.client.R;
import androidx.recyclerview.widget.RecyclerView;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    final NewsAdapter adapter;
    ViewGroup container;
    TextView title;
    ImageView image;

    public NewsViewHolder(NewsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        container = view.findViewById(R.id.container);
        title = view.findViewById(R.id.text_title);
        image = view.findViewById(R.id.image_logo);
    }
}
