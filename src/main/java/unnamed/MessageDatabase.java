package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored messages of the message centre, newest first.
 */
public final class MessageDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "messages";
    private static MessageDatabase instance;

    private MessageDatabase(Context context) {
        super(context, "message_center.db", null, 1);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new MessageDatabase(context.getApplicationContext());
        }
    }

    public static MessageDatabase getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT,"
                + " icon TEXT, banner TEXT, button TEXT, deep_link TEXT, show_label INTEGER NOT NULL,"
                + " read INTEGER NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<CenterMessage> getAllMessages() {
        List<CenterMessage> messages = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "time DESC, id DESC")) {
            while (cursor.moveToNext()) {
                messages.add(read(cursor));
            }
        }
        return messages;
    }

    /** The message with this id, or null. */
    public CenterMessage getMessage(int id) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    /** Stores the message as a new row and returns the row's id. */
    public int insertMessage(CenterMessage message) {
        ContentValues values = new ContentValues();
        values.put("title", message.getTitle());
        values.put("body", message.getBody());
        values.put("icon", message.getIcon());
        values.put("banner", message.getBanner());
        values.put("button", message.getButton());
        values.put("deep_link", message.getDeepLink());
        values.put("show_label", message.isShowLabel() ? 1 : 0);
        values.put("read", message.isRead() ? 1 : 0);
        values.put("time", message.getTime());
        return (int) getWritableDatabase().insert(TABLE, null, values);
    }

    public void updateReadState(CenterMessage message) {
        ContentValues values = new ContentValues();
        values.put("read", message.isRead() ? 1 : 0);
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(message.getMessageId())});
    }

    public void deleteMessage(CenterMessage message) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(message.getMessageId())});
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** The number of messages whose read state is the one given (0 unread, 1 read). */
    public long countUnread(int read) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "read = ?", new String[]{String.valueOf(read)});
    }

    private static CenterMessage read(Cursor cursor) {
        CenterMessage message = new CenterMessage();
        message.setMessageId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        message.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        message.setBody(cursor.getString(cursor.getColumnIndexOrThrow("body")));
        message.setIcon(cursor.getString(cursor.getColumnIndexOrThrow("icon")));
        message.setBanner(cursor.getString(cursor.getColumnIndexOrThrow("banner")));
        message.setButton(cursor.getString(cursor.getColumnIndexOrThrow("button")));
        message.setDeepLink(cursor.getString(cursor.getColumnIndexOrThrow("deep_link")));
        message.setShowLabel(cursor.getInt(cursor.getColumnIndexOrThrow("show_label")) != 0);
        message.setRead(cursor.getInt(cursor.getColumnIndexOrThrow("read")) != 0);
        message.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
        return message;
    }
}
