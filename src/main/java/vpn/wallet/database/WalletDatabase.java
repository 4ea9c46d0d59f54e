/*
 * Room database base class for the wallet. It is built lazily as one process-wide instance named
 * vpn_wallet_db.
 */
package vpn.wallet.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import androidx.room.Room;

public abstract class WalletDatabase extends RoomDatabase {

    private static volatile WalletDatabase instance = null;

    abstract WalletDao walletDao();

    static WalletDatabase getInstance(Context context) {
        synchronized (WalletDatabase.class) {
            if (instance == null) {
                synchronized (WalletDatabase.class) {
                    if (instance == null) {
                        instance = Room
                                .databaseBuilder(context.getApplicationContext(), WalletDatabase.class, "vpn_wallet_db")
                                .build();
                    }
                }
            }
            return instance;
        }
    }

}
