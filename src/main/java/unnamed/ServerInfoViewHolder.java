/*
 * Looks up the name, flag, check-mark and card views of one server-list row once, by id, for
 * ServerInfoAdapter to bind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import valvinex.net.flagview.FlagImageView;
import androidx.recyclerview.widget.RecyclerView;

public class ServerInfoViewHolder extends RecyclerView.ViewHolder {

    final ServerInfoAdapter adapter;

    TextView nameView;
    FlagImageView flagView;
    ImageView checkView;
    ViewGroup cardView;

    /**
     * The fields are package-private so ServerInfoAdapter can write to them directly during bind.
     */
    public ServerInfoViewHolder(final ServerInfoAdapter appAdapter, View itemView) {
        super(itemView);

        this.adapter = appAdapter;

        nameView = itemView.findViewById(R.id.text_server);
        flagView = itemView.findViewById(R.id.image_server_flag);
        checkView = itemView.findViewById(R.id.image_server_check);
        cardView = itemView.findViewById(R.id.card_server);
    }

}
