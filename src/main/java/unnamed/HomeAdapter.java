/*
 * Drives a fixed three-row home list made of a button row, a share banner and an x2 point banner.
 * getItemViewType maps each position to a type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder attaches click handlers. Each handler logs an Analytics event and
 * starts an activity through the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valvinex.vpn.core.model.VpnServerInfo;

import vpn.client.activity.CheckMyIpActivity;
import vpn.client.activity.MainActivity;
import vpn.client.activity.SettingsActivity;
import androidx.recyclerview.widget.RecyclerView;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private because ShareClickListener reads it to start ShareActivity.
     */
    Context context;
    private ContextHelper helper;
    private final String tag = "VideosAdapter";

    public HomeAdapter(final Context context) {
        this.context = context;
        helper = new ContextHelper(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 0 is the button row and type 2 the x2 point banner; every other type, which here
        // means 1, gets the share banner.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_home_buttons, parent, false);
            viewHolder = new HomeButtonsViewHolder(this, view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_client_main_x2point_banner, parent, false);
            viewHolder = new X2PointViewHolder(this, view);
        } else {
            View view = inflater.inflate(R.layout.layout_client_main_share_banner, parent, false);
            viewHolder = new ShareViewHolder(this, view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Handlers are attached again on every bind; the method references tie each click to this
        // adapter's context.
        if (holder.getItemViewType() == 0) {
            final HomeButtonsViewHolder buttonsHolder = (HomeButtonsViewHolder) holder;
            buttonsHolder.checkIpView.setOnClickListener(this::onCheckIpClick);

            buttonsHolder.settingsView.setOnClickListener(this::onSettingsClick);

            buttonsHolder.dataReportView.setOnClickListener(this::onDataReportClick);
        } else if (holder.getItemViewType() == 2) {
            X2PointViewHolder x2PointHolder = (X2PointViewHolder) holder;
            x2PointHolder.x2PointView.setOnClickListener(this::onX2PointClick);
        } else if (holder.getItemViewType() == 1) {
            ShareViewHolder shareHolder = (ShareViewHolder) holder;
            shareHolder.titleView.setOnClickListener(new ShareClickListener(this));
        }
    }

    /**
     * Logs this event, then openCheckIp logs a second one, so one tap records two Analytics
     * events.
     */
    private void onCheckIpClick(View view) {
        Analytics.getInstance().track("HOME_CHECKIP_CLICK");
        openCheckIp();
    }

    private void onSettingsClick(View view) {
        Analytics.getInstance().track("HOME_SETTING_CLICK");
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    private void onDataReportClick(View view) {
        Analytics.getInstance().track("HOME_DATA_REPORT_CLICK");
        Intent intent = new Intent(context, MainActivity.class).putExtra("data_report", true);
        context.startActivity(intent);
    }

    private void onX2PointClick(View view) {
        Analytics.getInstance().track("HOME_X2_POINT_CLICK");
        Intent intent = new Intent(context, MainActivity.class).putExtra("x2_point_to_wallet", true);
        context.startActivity(intent);
    }

    private void openCheckIp() {
        Analytics.getInstance().track("click_check_ip_k_tool");

        Intent intent = new Intent(context, CheckMyIpActivity.class);

        // The IP is passed only when the VPN is connected and a server is known; otherwise
        // CheckMyIpActivity starts with no ip extra.
        VpnServerInfo lastServer = VpnManager.getInstance().getServerInfo();
        boolean connected = VpnManager.isVpnConnected();

        if (connected && lastServer != null) {
            String ip = lastServer.getIp();
            intent.putExtra("ip", ip);
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows, for positions 0 to 2 as mapped by getItemViewType.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 0, position 1 to type 1, and position 2 or any larger position
        // to type 2.
        if (position == 0) {
            return 0;
        }
        return position == 1 ? 1 : 2;
    }
}
