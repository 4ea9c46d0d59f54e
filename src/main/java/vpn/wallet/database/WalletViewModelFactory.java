/*
 * Lets ViewModelProvider build a WalletHistoryViewModel around the repository given here; any
 * other requested class throws IllegalArgumentException.
 */
package vpn.wallet.database;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class WalletViewModelFactory implements  ViewModelProvider.Factory{

    private final WalletRepository repository;

    public WalletViewModelFactory(WalletRepository repository) {
        this.repository = repository;
    }

    @Override
    public  <T extends ViewModel> T create(Class<T> modelClass) {
        // Also true for a superclass such as ViewModel itself, which still gets a
        // WalletHistoryViewModel.
        if (modelClass.isAssignableFrom(WalletHistoryViewModel.class)) {
            //noinspection unchecked
            return (T) new WalletHistoryViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
