/*
 * Reactive access to wallet history: insert a row, read the total earned and the latest balance
 * once or as LiveData, and list every row.
 */
package vpn.wallet.database;

import androidx.lifecycle.LiveData;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface WalletDao {

    Completable insert(WalletHistory walletHistory);

    Maybe<Integer> getTotalPoint();

    Maybe<Integer> getCurrentPoint();

    Single<List<WalletHistory>> getAll();

    LiveData<Integer> observeTotalPoint();

    LiveData<Integer> observeCurrentPoint();

}
