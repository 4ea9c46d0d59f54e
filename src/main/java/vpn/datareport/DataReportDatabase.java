/*
 * Provides one Room database per process, named data_report_db and built on first request, and
 * exposes its ReportDao.
 */
package vpn.datareport;

import android.content.Context;

import androidx.room.RoomDatabase;

import androidx.room.Room;
import unnamed.ReportDao;

public abstract class DataReportDatabase extends RoomDatabase {

    private static volatile DataReportDatabase instance;

    public abstract ReportDao reportDao();

    public static DataReportDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DataReportDatabase.class) {
                if (instance == null) {
                    // Double-checked locking on the volatile field builds the database once, and
                    // the application context keeps the singleton from holding on to an activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), DataReportDatabase.class, "data_report_db")
                            .build();
                }
            }
        }
        return instance;
    }
}
