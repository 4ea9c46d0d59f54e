package vpn.wallet.database;

import androidx.room.RoomDatabase;

import unnamed.ahg;
import unnamed.akb;

/**
 * Binds a WalletHistory to the insert statement. Indexes 1 to 10 follow the column order in
 * createQuery.
 */
final class WalletHistoryInsertAdapter extends ahg<WalletHistory> {

    private final WalletDaoImpl dao;

    WalletHistoryInsertAdapter(WalletDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    private static void bindValues(akb statement, WalletHistory history) {
        statement.a(1, history.getId());
        statement.a(2, history.getTime());
        statement.a(3, history.getDate());
        statement.a(4, history.getTransaction());
        statement.a(5, history.getScript());

        // title and desc are nullable columns, so null is bound explicitly.
        if (history.getTitle() == null) {
            statement.a(6);
        } else {
            statement.a(6, history.getTitle());
        }

        if (history.getDesc() == null) {
            statement.a(7);
        } else {
            statement.a(7, history.getDesc());
        }

        statement.a(8, history.isHasX2() ? 1 : 0);
        statement.a(9, history.getPoint());
        statement.a(10, history.getCurrentPoint());
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so a new row gets an autoincrement id. A non-zero id
        // replaces the row that has that id.
        return "INSERT OR REPLACE INTO `WalletHistory` (`id`,`time`,`date`,`wTransaction`,`script`,`title`,`desc`,`hasX2`,`point`,`currentPoint`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(akb statement, WalletHistory history) {
        bindValues(statement, history);
    }

}
