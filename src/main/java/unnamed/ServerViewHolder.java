package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import valvinex.net.flagview.FlagImageView;

import vpn.client.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the views of one item_server row for ServersAdapter. Those are the name, flag, check
 * mark, lock or coin icon and price text, which the adapter shows or hides according to whether
 * the server is paid and selected.
 */
public class ServerViewHolder extends RecyclerView.ViewHolder {
    final ServersAdapter adapter;
    TextView name;
    FlagImageView flag;
    /**
     * Shown for free servers, checked or unchecked; it is hidden for paid ones.
     */
    AppCompatImageView checkIcon;
    ViewGroup container;
    /**
     * For paid servers, shows a coin next to the price, or a check mark when that paid server is
     * the selected one.
     */
    AppCompatImageView lockIcon;
    /**
     * Holds the points price of a paid server while it is not selected.
     */
    TextView priceText;

    public ServerViewHolder(ServersAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        name = view.findViewById(R.id.name_scrvername);
        flag = view.findViewById(R.id.flag_flagimageview);
        checkIcon = view.findViewById(R.id.check_imageview);
        container = view.findViewById(R.id.container);
        lockIcon = view.findViewById(R.id.lock_imageview);
        priceText = view.findViewById(R.id.vip_textview);
    }
}
