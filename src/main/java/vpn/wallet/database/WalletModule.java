package vpn.wallet.database;

import android.content.Context;

/**
 * Builds the repository and the view model factory for the wallet history.
 */
public final class WalletModule {

    /**
     * Each call creates a new repository and factory, all backed by the shared database instance.
     */
    public static WalletViewModelFactory createFactory(Context context) {
        WalletRepository repository = createRepository(context);
        return new WalletViewModelFactory(repository);
    }
    private static WalletRepository createRepository(Context context) {
        WalletDatabase db = WalletDatabase.getInstance (context);
        return new WalletRepository(db.walletDao());
    }

}
