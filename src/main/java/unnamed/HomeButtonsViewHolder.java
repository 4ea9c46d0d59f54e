/*
 * Holds the three button containers of the home list's first row, found once by id, so HomeAdapter
 * can attach the check-IP, settings and data-report click handlers to them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public class HomeButtonsViewHolder extends RecyclerView.ViewHolder {

    final HomeAdapter adapter;

    ViewGroup checkIpView;
    ViewGroup settingsView;
    ViewGroup dataReportView;

    public HomeButtonsViewHolder(final HomeAdapter appAdapter, View itemView) {
        super(itemView);

        this.adapter = appAdapter;

        checkIpView = itemView.findViewById(R.id.layout_checkip);
        settingsView = itemView.findViewById(R.id.layout_setting);
        dataReportView = itemView.findViewById(R.id.layout_data_report);
    }

}
