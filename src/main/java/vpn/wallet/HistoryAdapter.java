package vpn.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import vpn.wallet.database.WalletHistory;

public final class HistoryAdapter extends RecyclerView.Adapter {
    Context context;
    private List<WalletHistory> history;

    /**
     * The context is kept for string and colour lookups in the view holders.
     */
    public HistoryAdapter(Context context, List<WalletHistory> history) {
        this.context = context;
        this.history = history;
    }

    // Inflates a history row and wraps it in a view holder.
    private WalletHistoryViewHolder createViewHolder(ViewGroup parent) {
        // Inflater from the parent's context
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // the layout that builds the look of
        // every item on the list
        View view = inflater.inflate(R.layout.vwa_item_wallet_history, parent, false);

        // the created ViewHolder
        return new WalletHistoryViewHolder(this, view);
    }

    /**
     * The position must be within the current list.
     */
    private void bindViewHolder(WalletHistoryViewHolder holder, int position) {
        holder.bind(history.get(position));
    }

    /**
     * Only swaps the list reference; callers trigger any redraw themselves.
     */
    final void setHistory(List<WalletHistory> history) {
        this.history = history;
    }

    // This returns the size of the current list.
    @Override
    public final int getItemCount() {
        return history.size();
    }

    // Binds the history entry at the given position.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast always holds.
        bindViewHolder((WalletHistoryViewHolder) holder, position);
    }

    // Creates a view holder for a history row.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
