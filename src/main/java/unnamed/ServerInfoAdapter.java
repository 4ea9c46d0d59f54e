/*
 * Shows a RecyclerView list of VPN servers, each with a flag, a name and a check mark. A tap
 * writes selection preferences to AppPrefs and hands the server to the listener. Unlike the fast
 * list, no points are spent. Rows are filled through addServers and clearServers, and the mark
 * depends on selectedName plus the stored list id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;

public class ServerInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VpnServerInfo> servers;
    private Context context;
    private String selectedName = "";
    private OnServerClickListener listener;
    private AppPrefs settings;


    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public ServerInfoAdapter(final Context context, OnServerClickListener listener) {
        this.context = context;
        this.servers = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_list_server, parent, false);
        // Assigned on each inflate, so the click handler below finds it set.
        settings = AppPrefs.getInstance(context);
        viewHolder = new ServerInfoViewHolder(this, view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ServerInfoViewHolder hd = (ServerInfoViewHolder) holder;
        final VpnServerInfo info = servers.get(position);
        final String country = info.getCountryCode();
        final String name = info.getServerName();
        hd.nameView.setSelected(true);
        hd.nameView.setText(name);
        hd.flagView.setCountryCode(country);
        // A row is marked only when the name matches ignoring case and the stored list id is 2,
        // the value taps on this list write. A server picked in the fast list (id 0) stays
        // unchecked here.
        if (selectedName.equalsIgnoreCase(name) && AppPrefs.getInstance(context).getListServers() == 2) {
            hd.checkView.setImageResource(R.drawable.ic_point_check);
        } else {
            hd.checkView.setImageResource(R.drawable.ic_point_uncheck);
        }

        hd.cardView.setOnClickListener(view -> {
            // These three writes happen on every tap; the BEST branch then sets the fast flag back
            // to true.
            settings.setFastServer(false);
            settings.setListServers(2);
            settings.setChosenFromServerInfoList(true);
            if (country.equalsIgnoreCase("BEST")) {
                settings.setFastServer(true);
                settings.setRandomServer(true);
                listener.onItemClick(info,selectedName);
            } else {
                // Any other server turns random choice off. Example: tapping a "us" row leaves
                // fast=false, list=2, random=false and chosen-from-list=true.
                settings.setRandomServer(false);
                listener.onItemClick(info,selectedName);
            }
        });

    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    /**
     * Appends after the existing rows and redraws all of them.
     */
    public void addServers(List<VpnServerInfo> addedServers) {
        if (servers == null) {
            return;
        }
        servers.addAll(addedServers);
        notifyDataSetChanged();
    }

    public void clearServers() {
        if (servers == null) {
            return;
        }
        servers.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
