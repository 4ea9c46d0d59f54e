/*
 * Shows a RecyclerView list of fast servers and charges wallet points when a priced row is tapped.
 * Each row shows a flag, a name, and either a check mark or a point price. Rows come from the
 * servers list, which addServers and clearServers change. The mark depends on selectedName
 * together with the list id stored in AppPrefs. A tap on the BEST row writes preferences and calls
 * the listener at once; any other tap goes through VpnWallet.spend, and a per-country
 * SpendListener writes the preferences and calls the listener from its onSpend.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valvinex.vpn.core.fast.model.Server;

import java.util.ArrayList;
import java.util.List;

import vpn.wallet.VpnWallet;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

public class FastServersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing data for the rows: it starts empty, addServers appends to it and clearServers
     * empties it.
     */
    private List<Server> servers;
    /**
     * Used for AppPrefs lookups and passed to VpnWallet.spend as the paying activity.
     */
    private Context context;
    private final String tag = "===ServersAdapter";
    /**
     * listener, selectedName and settings are package-private because the SpendListener classes
     * read them when a spend succeeds.
     */
    OnFastServerClickListener listener;
    /**
     * Compared with each row's name, ignoring case. SpendListeners read it when the spend
     * completes, so a change made after the tap is the value they pass on.
     */
    String selectedName = "";
    /**
     * Assigned in onCreateViewHolder, so it is set before any row exists whose click handler could
     * use it.
     */
    AppPrefs settings;


    /**
     * Only stores the name. Rows already on screen keep their old mark until they are bound again,
     * for example after notifyDataSetChanged.
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public FastServersAdapter(final Context context, OnFastServerClickListener listener) {
        this.context = context;
        this.servers = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_fast_server, parent, false);
        // Fetched on every inflate; the click handlers and SpendListeners depend on this field
        // being filled before any tap.
        settings = AppPrefs.getInstance(context);
        viewHolder = new FastServerViewHolder(this, view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only builds FastServerViewHolder, so this cast matches every holder
        // this adapter creates.
        final FastServerViewHolder hd = (FastServerViewHolder) holder;
        final Server info = servers.get(position);
        final String country = info.getCountry();
        final String name = info.getServerName();
        // Marks the name view as selected, which a TextView needs before it can marquee-scroll a
        // long name.
        hd.nameView.setSelected(true);
        hd.nameView.setText(name);
        hd.flagView.setCountryCode(country);
        Log.i(tag, "onBindViewHolder: "+name);
        // A row counts as selected only when the names match ignoring case and the stored list id
        // is 0, the value written by taps on this list. ServerInfoAdapter writes 2, so a server
        // chosen there never shows a mark here.
        if (selectedName.equalsIgnoreCase(name) && AppPrefs.getInstance(context).getListServers() == 0) {
            hd.checkView.setImageResource(R.drawable.ic_point_check);
        } else {
            hd.checkView.setImageResource(R.drawable.ic_point_uncheck);
        }

        // The selected case is tested before the country cases, so a selected priced server shows
        // the check icon and no price. Example: selectedName "Paris", row name "PARIS", list id 0
        // hides priceView and checkView and shows ic_point_check in iconView.
        if (selectedName.equalsIgnoreCase(name) && AppPrefs.getInstance(context).getListServers() == 0) {
            hd.priceView.setVisibility(View.GONE);
            hd.checkView.setVisibility(View.GONE);
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_point_check);
        } else if (country.equalsIgnoreCase("BEST")) {
            hd.iconView.setVisibility(View.GONE);
            hd.priceView.setVisibility(View.GONE);
            hd.checkView.setVisibility(View.VISIBLE);

        } else if (country.equalsIgnoreCase("de")) {
            hd.priceView.setText(AppSettings.getInstance().getServerDePoints());
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_price_coin);
            hd.priceView.setVisibility(View.VISIBLE);
            hd.checkView.setVisibility(View.GONE);
        } else if (country.equalsIgnoreCase("ru")) {
            hd.priceView.setText(AppSettings.getInstance().getServerRuPoints());
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_price_coin);
            hd.priceView.setVisibility(View.VISIBLE);
            hd.checkView.setVisibility(View.GONE);
        } else if (country.equalsIgnoreCase("it")) {
            hd.priceView.setText(AppSettings.getInstance().getServerItPoints());
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_price_coin);
            hd.priceView.setVisibility(View.VISIBLE);
            hd.checkView.setVisibility(View.GONE);
        } else if (country.equalsIgnoreCase("us")) {
            hd.priceView.setText(AppSettings.getInstance().getServerUsPoints());
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_price_coin);
            hd.priceView.setVisibility(View.VISIBLE);
            hd.checkView.setVisibility(View.GONE);
        } else if (country.equalsIgnoreCase("fr")) {
            hd.priceView.setText(AppSettings.getInstance().getServerFrPoints());
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_price_coin);
            hd.priceView.setVisibility(View.VISIBLE);
            hd.checkView.setVisibility(View.GONE);
        } else if (country.equalsIgnoreCase("ca")) {
            hd.priceView.setText(AppSettings.getInstance().getServerCaPoints());
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_price_coin);
            hd.priceView.setVisibility(View.VISIBLE);
            hd.checkView.setVisibility(View.GONE);
        } else if (country.equalsIgnoreCase("ch")) {
            hd.priceView.setText(AppSettings.getInstance().getServerChPoints());
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_price_coin);
            hd.priceView.setVisibility(View.VISIBLE);
            hd.checkView.setVisibility(View.GONE);
        } else if (country.equalsIgnoreCase("lu")) {
            hd.priceView.setText(AppSettings.getInstance().getServerLuPoints());
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_price_coin);
            hd.priceView.setVisibility(View.VISIBLE);
            hd.checkView.setVisibility(View.GONE);
        } else if (country.equalsIgnoreCase("gb")) {
            hd.priceView.setText(AppSettings.getInstance().getServerGbPoints());
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_price_coin);
            hd.priceView.setVisibility(View.VISIBLE);
            hd.checkView.setVisibility(View.GONE);
        } else if (country.equalsIgnoreCase("nl")) {
            hd.priceView.setText(AppSettings.getInstance().getServerNlPoints());
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_price_coin);
            hd.priceView.setVisibility(View.VISIBLE);
            hd.checkView.setVisibility(View.GONE);
        } else {
            hd.priceView.setText("150");
            hd.iconView.setVisibility(View.VISIBLE);
            hd.iconView.setImageResource(R.drawable.ic_price_coin);
            hd.priceView.setVisibility(View.VISIBLE);
            hd.checkView.setVisibility(View.GONE);
        }


        // The handler captures info and country from this bind; binding the holder again replaces
        // it.
        hd.cardView.setOnClickListener(view -> {
            // Written before the branch, so it is already false even if the wallet spend that
            // follows does not succeed.
            settings.setChosenFromServerInfoList(false);
            // BEST needs no payment: the preferences are written and the listener is called at
            // once with the current selectedName.
            if (country.equalsIgnoreCase("BEST")) {
                settings.setRandomServer(true);
                settings.setFastServer(true);
                settings.setListServers(0);
                listener.onItemClick(info, selectedName);
            } else if (country.equalsIgnoreCase("de")) {
                // context must be an AppCompatActivity, or this cast throws. Integer.parseInt throws
                // NumberFormatException if the price string is not a number.
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerDePoints()), new SpendListenerDe(this, info));
            } else if (country.equalsIgnoreCase("ru")) {
                // As in the de branch, the amount is read again from AppSettings at tap time. If
                // that setting changed after the bind, the amount spent differs from the price
                // shown.
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerRuPoints()), new SpendListenerRu(this, info));
            } else if (country.equalsIgnoreCase("it")) {
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerItPoints()), new SpendListenerIt(this, info));
            } else if (country.equalsIgnoreCase("us")) {
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerUsPoints()), new SpendListenerUs(this, info));
            } else if (country.equalsIgnoreCase("fr")) {
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerFrPoints()), new SpendListenerFr(this, info));
            } else if (country.equalsIgnoreCase("ca")) {
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerCaPoints()), new SpendListenerCa(this, info));
            } else if (country.equalsIgnoreCase("ch")) {
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerChPoints()), new SpendListenerCh(this, info));
            } else if (country.equalsIgnoreCase("lu")) {
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerLuPoints()), new SpendListenerLu(this, info));
            } else if (country.equalsIgnoreCase("gb")) {
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerGbPoints()), new SpendListenerGb(this, info));
            } else if (country.equalsIgnoreCase("nl")) {
                VpnWallet.spend((AppCompatActivity) context, Integer.parseInt(AppSettings.getInstance().getServerNlPoints()), new SpendListenerNl(this, info));
            } else {
                // Countries without their own branch spend a flat 150 points, matching the
                // fallback price drawn during bind.
                VpnWallet.spend((AppCompatActivity) context, 150, new SpendListenerDefault(this, info));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Equals the number of servers added since the last clearServers.
        return servers.size();
    }

    /**
     * Appends after the existing rows and redraws the whole list. Call clearServers first to
     * replace the list rather than extend it.
     */
    public void addServers(List<Server> addedServers) {
        if (servers == null) {
            return;
        }
        servers.addAll(addedServers);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws it. selectedName is kept, so a refilled list shows the same
     * mark if that name appears again.
     */
    public void clearServers() {
        if (servers == null) {
            return;
        }
        servers.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row type exists, and onCreateViewHolder inflates the same layout for any
        // viewType.
        return 0;
    }
}
