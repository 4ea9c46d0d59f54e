/*
 * Room insertion adapter that writes a WalletHistory as one row, replacing any row with the same
 * id. bind maps the entity's getters onto the ten placeholders of createQuery in column order.
 */
package vpn.wallet.database;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

final class WalletHistoryInsertAdapter extends EntityInsertionAdapter<WalletHistory> {

    private final WalletDaoImpl dao;

    WalletHistoryInsertAdapter(WalletDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    private static void bindValues(SupportSQLiteStatement statement, WalletHistory history) {
        // nullif turns an id of 0 into NULL, so a new entry gets an autoincrement id while a
        // nonzero id replaces that row.
        statement.bindLong(1, history.getId());
        statement.bindLong(2, history.getTime());
        statement.bindLong(3, history.getDate());
        statement.bindLong(4, history.getTransaction());
        statement.bindLong(5, history.getScript());

        // title and desc may be null and are bound as SQL NULL; every other column is NOT NULL.
        if (history.getTitle() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, history.getTitle());
        }

        if (history.getDesc() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, history.getDesc());
        }

        // Booleans are stored as 1 or 0.
        statement.bindLong(8, history.isHasX2() ? 1 : 0);
        statement.bindLong(9, history.getPoint());
        statement.bindLong(10, history.getCurrentPoint());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `WalletHistory` (`id`,`time`,`date`,`wTransaction`,`script`,`title`,`desc`,`hasX2`,`point`,`currentPoint`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, WalletHistory history) {
        bindValues(statement, history);
    }

}
