/*
 * Shows the wallet history in a vertical list, or an empty view when there is nothing to show or
 * the query fails. onCreate binds the views and the back button, then setupList attaches an
 * adapter over an empty list and starts loadHistory. The history is read as a single result on the
 * IO scheduler and delivered on the main thread to showHistory. The subscription is held in a
 * CompositeDisposable that onStop clears.
 */
package vpn.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import vpn.wallet.database.WalletHistory;
import vpn.wallet.database.WalletHistoryViewModel;
import vpn.wallet.database.WalletModule;
import vpn.wallet.database.WalletViewModelFactory;

public class WalletHistoryActivity extends AppCompatActivity {
    RecyclerView historyList;
    View emptyView;
    HistoryAdapter historyAdapter;
    final CompositeDisposable disposables = new CompositeDisposable();
    private ImageView backButton;

    private void setupList() {
        // The adapter starts empty so the list can be attached before the query returns;
        // showHistory later hands it the real data through setHistory.
        List<WalletHistory> list = new ArrayList<>();
        historyAdapter = new HistoryAdapter(this, list);
        historyList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        historyList.setHasFixedSize(true);
        historyList.setAdapter(historyAdapter);

        loadHistory();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadHistory() {
        WalletViewModelFactory factory = WalletModule.createFactory(this);
        // The view model comes from the WalletModule factory and is scoped to this activity.
        WalletHistoryViewModel model = new ViewModelProvider(this, factory).get(WalletHistoryViewModel.class);
        model.getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<WalletHistory>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so that onStop can dispose of the query if it is still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull List<WalletHistory> walletHistories) {
                        showHistory(walletHistories);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed query is shown the same way as an empty history.
                        e.printStackTrace();
                        historyList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showHistory(List<WalletHistory> histories) {
        // Null and empty results both show the empty view; otherwise the adapter gets the new list
        // and is told the whole data set changed.
        if (histories == null || histories.isEmpty()) {
            historyList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            historyList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            historyAdapter.setHistory(histories);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vwa_activity_wallet_history);
        historyList = findViewById(R.id.vwa_rv_history);
        emptyView = findViewById(R.id.vwa_tv_empty);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this::onBackClick);
        setupList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing disposes of a pending query, so a result that arrives after the stop never
        // reaches the views.
        disposables.clear();
    }
}
