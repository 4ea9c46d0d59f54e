/*
 * Forwards each call from the view model to one WalletDao method and returns the DAO's
 * Completable, Single, Maybe or LiveData unchanged. The methods are package-private, so only code
 * in this package calls them.
 */
package vpn.wallet.database;

import androidx.lifecycle.LiveData;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public final class WalletRepository  {
    private final WalletDao dataSource;

    public WalletRepository(WalletDao dataSource) {
        this.dataSource = dataSource;
    }

    final Completable saveHistory( WalletHistory tx) {
        return dataSource.insert(tx);
    }

    final Single<List<WalletHistory>> loadHistory() {
        return dataSource.getAll();
    }

    /**
     * A Maybe, so an empty result (no balance yet) stays visible to callers, which map it to 0.
     */
    final Maybe<Integer> loadPoints() {
        return dataSource.getCurrentPoint();
    }


    final Maybe<Integer> loadTotal() {
        return dataSource.getTotalPoint();
    }

    final LiveData<Integer> pointsLiveData() {
        return dataSource.observeCurrentPoint();
    }
    final LiveData<Integer> totalLiveData() {
        return dataSource.observeTotalPoint();
    }
}
