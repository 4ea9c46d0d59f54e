package vpn.client.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the three views by id.
 */
public class ServerList2Activity_ViewBinding implements Unbinder {
    private ServerList2Activity target;

    public ServerList2Activity_ViewBinding(ServerList2Activity target, View source) {
        this.target = target;

        // Each lookup throws when the layout lacks the id. The typed lookups also throw when the
        // view has another class.
        target.countriesListView = Utils.findRequiredViewAsType(source, R.id.countries_list_rv, "field 'countriesListView'", RecyclerView.class);
        target.mNodataView = Utils.findRequiredView(source, R.id.list_null, "field 'mNodataView'");
        target.refreshData = Utils.findRequiredViewAsType(source, R.id.swipeRfData, "field 'refreshData'", SwipeRefreshLayout.class);
    }

    /**
     * Clears the bindings; a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // The target is cleared before the fields, so a second unbind throws instead of running
        // again.
        ServerList2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countriesListView = null;
        target.mNodataView = null;
        target.refreshData = null;
    }
}
