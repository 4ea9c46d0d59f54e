/*
 * Lists VPN servers in a RecyclerView, showing each row's name and flag, plus either a check mark
 * or a points price for the paid countries. A tap resets the server-choice preferences and then
 * chooses one of three paths: "BEST" selects automatically, a paid country first spends wallet
 * points through VpnWallet, and any other country is reported straight away. The paid path reaches
 * listener only through ServerUsSpendListener or ServerOtherSpendListener, which read prefs,
 * listener and selectedServer from this adapter.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.ArrayList;
import java.util.List;

import vpn.wallet.VpnWallet;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.AppPrefs;
import androidx.recyclerview.widget.RecyclerView;

public class ServersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String tag = "===ServersAdapter";
    private Context context;
    private List<VpnServerInfo> servers;
    /**
     * Set when a holder is created, and read by the click handler and the spend listeners.
     */
    AppPrefs prefs;
    ServerItemClickListener listener;
    /**
     * Starts as "" so the equalsIgnoreCase checks in onBindViewHolder have a non-null receiver.
     */
    String selectedServer = "";

    public ServersAdapter(Context context, ServerItemClickListener listener) {
        this.context = context;
        servers = new ArrayList<>();
        this.listener = listener;
    }

    public void setSelectedServer(String selectedServer) {
        this.selectedServer = selectedServer;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false);
        // Assigned here, not in the constructor, so it is non-null only after the first row is
        // created.
        prefs = AppPrefs.getInstance(context);
        return new ServerViewHolder(this, view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ServerViewHolder viewHolder = (ServerViewHolder) holder;
        VpnServerInfo item = servers.get(position);

        final String countryCode = item.getCountryCode();
        final String serverName = item.getServerName();
        // A selected TextView can scroll text that ellipsizes as a marquee.
        viewHolder.name.setSelected(true);
        viewHolder.name.setText(serverName);
        viewHolder.flag.setCountryCode(countryCode);
        Log.i(tag, "onBindViewHolder: " + serverName);

        // A row counts as selected only when the names match ignoring case and the list-servers
        // preference is 1. For example, "Germany 1" against "germany 1" with the preference at 1
        // shows the checked icon.
        if (selectedServer.equalsIgnoreCase(serverName) && AppPrefs.getInstance(context).getListServers() == 1) {
            viewHolder.checkIcon.setImageResource(R.drawable.ic_server_check);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.ic_server_uncheck);
        }
        // Every branch below sets the visibility of all three views, so a recycled holder carries
        // no state over from its previous row.
        if (isPaidCountry(countryCode)) {
            if (selectedServer.equalsIgnoreCase(serverName) && AppPrefs.getInstance(context).getListServers() == 1) {
                viewHolder.checkIcon.setVisibility(View.GONE);
                viewHolder.priceText.setVisibility(View.GONE);
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
                // For the selected paid server, the lock icon stands in for the hidden check icon.
                viewHolder.lockIcon.setImageResource(R.drawable.ic_server_check);
            } else {
                // US servers have their own price setting; the other paid countries share one.
                if ("us".equalsIgnoreCase(countryCode)) {
                    viewHolder.priceText.setText(AppSettings.getInstance().getServerNormalUsPoints());
                } else {
                    viewHolder.priceText.setText(AppSettings.getInstance().getServerNormalPoints());
                }
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
                viewHolder.lockIcon.setImageResource(R.drawable.ic_price_coin);
                viewHolder.priceText.setVisibility(View.VISIBLE);
                viewHolder.checkIcon.setVisibility(View.GONE);
            }

        } else {
            viewHolder.lockIcon.setVisibility(View.GONE);
            viewHolder.priceText.setVisibility(View.GONE);
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }

        viewHolder.container.setOnClickListener(v -> onServerClicked(countryCode, item, v));

    }

    private void onServerClicked(String countryCode, VpnServerInfo item, View view) {
        // These three resets run before branching, so each path starts from a plain list pick; the
        // "BEST" path then switches fast and random selection back on.
        prefs.setFastServer(false);
        prefs.setListServers(1);
        prefs.setChosenFromServerInfoList(false);
        // "BEST" is not in the paid set, so this entry never asks for points.
        if (countryCode.equalsIgnoreCase("BEST")) {
            prefs.setFastServer(true);
            prefs.setRandomServer(true);
            listener.onItemClick(item, selectedServer);
        } else if (isPaidCountry(countryCode)) {
            // Here listener is called only from the spend listener's onSpend, after the wallet
            // confirms the spend.
            if ("us".equalsIgnoreCase(countryCode)) {

                // The price string must parse as an int, or Integer.parseInt throws. The context
                // must be an AppCompatActivity for the cast to succeed.
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerNormalUsPoints()), new ServerUsSpendListener(this, item));
            } else {
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerNormalPoints()), new ServerOtherSpendListener(this, item));
            }
        } else {
            prefs.setRandomServer(false);
            // Free countries are reported at once, with random selection turned off.
            listener.onItemClick(item, selectedServer);
        }
    }

    private boolean isPaidCountry(String countryCode) {
        // A fixed set of seven country codes, compared ignoring case. A null code matches none of
        // them and counts as free.
        return "de".equalsIgnoreCase(countryCode) ||
                "ua".equalsIgnoreCase(countryCode) ||
                "us".equalsIgnoreCase(countryCode) ||
                "in".equalsIgnoreCase(countryCode) ||
                "ru".equalsIgnoreCase(countryCode) ||
                "ar".equalsIgnoreCase(countryCode) ||
                "br".equalsIgnoreCase(countryCode);
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    public void addServers(List<VpnServerInfo> newServers) {
        if (servers == null) return;

        // Appends without removing duplicates; call clearServers first to replace the list.
        servers.addAll(newServers);
        notifyDataSetChanged();
    }

    public void clearServers() {
        if (servers == null) return;
        servers.clear();
        notifyDataSetChanged();
    }
}
