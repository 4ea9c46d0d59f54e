/*
 * Holds the views of one wallet history row and fills them from a WalletHistory entry.
 * HistoryAdapter creates it around an inflated row and calls bind for each position; strings and
 * colours come through the adapter's context. bind sets the formatted time, a title chosen by
 * script code, the x2 marker, an earning or spending icon, signed coloured points and the entry's
 * current point value.
 */
package vpn.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import vpn.wallet.database.WalletHistory;

final class WalletHistoryViewHolder extends RecyclerView.ViewHolder {
    final HistoryAdapter adapter;

    private ImageView iconView, x2IconView;
    private TextView dateView, titleView;
    private TextView pointsView, currentPointView;

    WalletHistoryViewHolder(HistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        iconView = view.findViewById(R.id.vwa_iv_icon);
        x2IconView = view.findViewById(R.id.vwa_iv_x2);
        dateView = view.findViewById(R.id.vwa_tv_date);
        titleView = view.findViewById(R.id.vwa_tv_title);
        pointsView = view.findViewById(R.id.vwa_tv_earned_point);
        currentPointView = view.findViewById(R.id.vwa_tv_current_point);
    }

    /**
     * Codes 0 to 6 each map to a title; any other code, including a negative one, gets the
     * undefined title.
     */
    private String getScriptTitle(int script) {
        switch (script) {
            case 0:
                return adapter.context.getString(R.string.vwa_wallet_history_lucky_wheel);
            case 1:
                return adapter.context.getString(R.string.vwa_wallet_history_daily_check_in);
            case 2:
                return adapter.context.getString(R.string.vwa_wallet_history_reward_video);
            case 3:
                return adapter.context.getString(R.string.vwa_wallet_history_tap_to_get_point);
            case 4:
                return adapter.context.getString(R.string.vwa_wallet_history_remove_ads);
            case 5:
                return adapter.context.getString(R.string.vwa_wallet_history_vip_server);
            case 6:
                return adapter.context.getString(R.string.vwa_wallet_history_function);
            default:
                return adapter.context.getString(R.string.vwa_wallet_history_undefined);
        }
    }

    void bind(WalletHistory item) {
        long date = item.getTime();
        // Shows day, abbreviated month, year and 24-hour time in the device locale; the formatter
        // is created on each bind.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
        dateView.setText(format.format(date));
        titleView.setText(getScriptTitle(item.getScript()));

        // INVISIBLE rather than GONE keeps the space reserved, so rows without the marker keep the
        // same layout.
        x2IconView.setVisibility(item.isHasX2() ? View.VISIBLE : View.INVISIBLE);

        // Transaction 0 means earning and any other value means spending. A spending entry gets
        // the remove-ad icon for script 4 and the VIP server icon otherwise.
        boolean isEarning = item.getTransaction() == 0;
        int iconId = isEarning ? R.drawable.vwa_history_ic_earning :
                item.getScript() == 4 ? R.drawable.vwa_history_ic_remove_ad :
                        R.drawable.vwa_history_ic_vip_sever;
        iconView.setImageResource(iconId);

        // The sign and the points fill the localized format string; an earning of 20 passes "+"
        // and 20 as its arguments.
        String symbol = isEarning ? "+" : "-";
        String pointText = String.format(Locale.getDefault(),
                adapter.context.getString(R.string.vwa_wallet_history_point_text),
                symbol, item.getPoint());
        pointsView.setText(pointText);

        int colorId = isEarning ? R.color.vwa_history_item_point_earn
                : R.color.vwa_history_item_point_spend;
        pointsView.setTextColor(
                ContextCompat.getColor(adapter.context, colorId)
        );
        currentPointView.setText(String.valueOf(item.getCurrentPoint()));
    }
}
