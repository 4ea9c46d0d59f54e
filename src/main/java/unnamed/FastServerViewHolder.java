/*
 * Looks up the views of one fast-server row once, by id, so FastServersAdapter can bind a Server
 * to them without searching the row again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import valvinex.net.flagview.FlagImageView;
import androidx.recyclerview.widget.RecyclerView;

public class FastServerViewHolder extends RecyclerView.ViewHolder {

    final FastServersAdapter adapter;

    TextView nameView;
    FlagImageView flagView;
    AppCompatImageView checkView;
    ViewGroup cardView;
    AppCompatImageView iconView;
    TextView priceView;

    /**
     * The fields are package-private because FastServersAdapter sets their text, images and
     * visibility directly while binding.
     */
    public FastServerViewHolder(final FastServersAdapter appAdapter, View itemView) {
        super(itemView);

        this.adapter = appAdapter;

        nameView = itemView.findViewById(R.id.text_server);
        flagView = itemView.findViewById(R.id.image_server_flag);
        checkView = itemView.findViewById(R.id.image_server_check);
        cardView = itemView.findViewById(R.id.card_server);
        iconView = itemView.findViewById(R.id.check_icon);
        priceView = itemView.findViewById(R.id.price_text);
    }

}
