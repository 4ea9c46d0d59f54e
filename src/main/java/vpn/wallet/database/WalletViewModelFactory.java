package vpn.wallet.database;

import unnamed.BaseViewModel;
import unnamed.ViewModelFactory;

public final class WalletViewModelFactory implements  ViewModelFactory{

    private final WalletRepository repository;

    public WalletViewModelFactory(WalletRepository repository) {
        this.repository = repository;
    }

    @Override
    public  <T extends BaseViewModel> T create(Class<T> modelClass) {
        // Only WalletHistoryViewModel or a supertype of it is supported, and every model made gets
        // this factory's repository.
        if (modelClass.isAssignableFrom(WalletHistoryViewModel.class)) {
            //noinspection unchecked
            return (T) new WalletHistoryViewModel(repository);
        }
        // Any other class is rejected rather than returning null.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
