/*
 * Keeps a SQLite history of speed tests in a single table, appending one row for each saved test.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import vpn.client.model.SpeedTest;

public class SpeedTestDbHelper extends SQLiteOpenHelper {
    public SpeedTestDbHelper(Context context) {
        super(context, "networkcheck.db", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase database) {
        // _id INTEGER PRIMARY KEY aliases the rowid, so an insert without it gets the next id
        // automatically.
        database.execSQL("CREATE TABLE entry (_id INTEGER PRIMARY KEY,network_type TEXT,date TEXT,ping TEXT,download TEXT,upload TEXT)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change, up or down, drops the table and recreates it, which discards all
        // stored tests.
        database.execSQL("DROP TABLE IF EXISTS entry");
        onCreate(database);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onUpgrade(database, oldVersion, newVersion);
    }

    /**
     * Only five SpeedTest fields are written, because the table has no columns for the others.
     */
    public void saveTest(SpeedTest speedTest) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("network_type", speedTest.getNetworkType());
        contentValues.put("date", speedTest.getDate());
        contentValues.put("ping", speedTest.getPing());
        contentValues.put("download", speedTest.getDownload());
        contentValues.put("upload", speedTest.getUpload());
        writableDatabase.insert("entry", null, contentValues);
    }
}
