/*
 * Keeps a point balance and a transaction history on top of WalletRepository. recordTransaction
 * reads the stored balance (zero if none), adds or subtracts the entry's points, writes the new
 * balance onto the entry and saves it, with the whole chain subscribed on one shared thread.
 * getPoints and getTotal turn a missing value into 0 and deliver on the main thread. observePoints
 * and observeTotal fetch their LiveData once per view model, replace a null value with 0 and pass
 * it to the listener's updatePoint on the main thread.
 */
package vpn.wallet.database;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Executors;


import vpn.wallet.WalletListener;

public class WalletHistoryViewModel extends ViewModel {

    private final String tag = "WalletHistoryViewModel";

    /**
     * Static, so every WalletHistoryViewModel instance queues its transactions on this same
     * thread.
     */
    private static final Scheduler TRANSACTION_SCHEDULER =
            Schedulers.from(Executors.newSingleThreadExecutor());

    private final WalletRepository repository;
    /**
     * Null until the first observePoints call and reused afterwards; totalLiveData works the same
     * way for observeTotal.
     */
    private LiveData<Integer> pointsLiveData;
    private LiveData<Integer> totalLiveData;

    public WalletHistoryViewModel(WalletRepository repository) {
        this.repository = repository;
    }


    /**
     * No subscribeOn or observeOn here, unlike getPoints and getTotal, so the caller picks the
     * threads.
     */
    public final Single<List<WalletHistory>> getHistory() {
        return repository.loadHistory();
    }


    /**
     * Fire and forget: the read and save run on a single background thread and the result is only logged, so
     * callers cannot see when or whether the entry was stored.
     */
    public final void recordTransaction(WalletHistory tx) {
        addUpdateTransaction(tx).compose(WalletHistoryViewModel::subscribeOnTransactionThread)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe( Disposable d) {
                    }


                    @Override
                    public void onComplete() {
                        Log.i(tag,"onComplete: ");
                    }


                    @Override
                    public void onError( Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    public final Single<Integer> getPoints() {
        // An empty Maybe (no stored balance) becomes 0; the query runs on the io scheduler and the
        // result arrives on the main thread.
        return repository.loadPoints().switchIfEmpty((SingleObserver<? super Integer> o) -> o.onSuccess(0))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The read balance feeds applyPointChange; a failure in either the read or the save reaches
     * the onError in recordTransaction.
     */
    private Completable addUpdateTransaction( WalletHistory tx) {
        // a missing balance counts as zero
        return repository.loadPoints().switchIfEmpty((SingleObserver<? super Integer> o) -> o.onSuccess(0))
                .flatMapCompletable((Integer oldPoint) -> applyPointChange(tx, oldPoint));
    }

    private CompletableSource applyPointChange( WalletHistory tx, Integer oldPoint) {
        int txType = tx.getTransaction();
        int txPoints = tx.getPoint();
        // An entry with zero points is not saved at all; the chain just completes.
        if (txPoints == 0) {
            return Completable.complete();
        }
        // Type 0 adds and every other type subtracts, with no floor: old 100 and 30 points gives
        // 130 for type 0, or 70 otherwise; old 10 minus 30 gives -20.
        int newPoint = (txType == 0) ? (oldPoint + txPoints) : (oldPoint - txPoints);
        // This sets the field on the caller's own object before it is saved.
        tx.setCurrentPoint(newPoint);
        return repository.saveHistory(tx);
    }

    public final void observePoints( LifecycleOwner owner,  WalletListener listener) {
        if (pointsLiveData == null) {
            pointsLiveData = repository.pointsLiveData();
        }
        // Each call adds a new observer, so calling twice with the same owner sends every change
        // to the listener twice.
        pointsLiveData.observe(owner, (Integer points) -> deliverPoints(listener, points));
    }


    public final void observeTotal( LifecycleOwner owner,  WalletListener listener) {
        if (totalLiveData == null) {
            totalLiveData = repository.totalLiveData();
        }
        totalLiveData.observe(owner, (Integer total) -> deliverTotal(listener, total));
    }

    private void deliverTotal(WalletListener listener, Integer points) {
        // A null total is sent as 0, and the value reaches updatePoint (the same callback
        // deliverPoints uses) on the main thread; errors are ignored.
        Single.create((SingleEmitter<Integer> e) -> e.onSuccess(points == null ? 0 : points))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe( Disposable d) {

                    }

                    @Override
                    public void onSuccess( Integer p) {
                        listener.updatePoint(p);
                    }

                    @Override
                    public void onError( Throwable e) {

                    }

                });
    }
    private void deliverPoints(WalletListener listener, Integer points) {
        Single.create((SingleEmitter<Integer> e) -> e.onSuccess(points == null ? 0 : points))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe( Disposable d) {

                    }

                    @Override
                    public void onSuccess( Integer p) {
                        listener.updatePoint(p);
                    }

                    @Override
                    public void onError( Throwable e) {

                    }

                });
    }



    public final Single<Integer> getTotal() {
        // Same shape as getPoints: an empty result becomes 0, read on io and delivered on the main
        // thread.
        return repository.loadTotal().switchIfEmpty((SingleObserver<? super Integer> o) -> o.onSuccess(0))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Used with compose so the whole read and save chain subscribes on one shared background
     * thread, one transaction at a time.
     */
    private static CompletableSource subscribeOnTransactionThread( Completable completable) {
        return completable.subscribeOn(TRANSACTION_SCHEDULER);
    }
}
