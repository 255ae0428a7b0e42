package com.pelnevel.appanalyzer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;

/**
 * The monitor's own database of the things it keeps to send: here its support tickets, as JSON,
 * with whether each was sent.
 */
public final class DatabaseHelperAppDB extends SQLiteOpenHelper {
    private static final String NAME = "pelnevel_app.db";
    private static volatile DatabaseHelperAppDB instance;
    private Context attached;

    /** Hears the outcome of a query; rows are the JSON texts of the matching records. */
    public interface DBQueryListener {
        void onResult(List<String> rows);
    }

    private DatabaseHelperAppDB(Context context) {
        super(context.getApplicationContext(), NAME, null, 1);
    }

    public static synchronized DatabaseHelperAppDB getInstance(Context context) {
        if (instance == null) instance = new DatabaseHelperAppDB(context);
        return instance;
    }

    /** Ties the database to the component that now uses it. */
    public void attach(Context context) {
        attached = context;
        getWritableDatabase();
    }

    public Context getAttached() {
        return attached;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DatabaseContractAppDB$TicketEntry.SCHEMA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DatabaseContractAppDB$TicketEntry.TABLE_NAME);
        onCreate(db);
    }

    public void saveTicket(String json, long timestamp, DBQueryListener listener) {
        final ContentValues values = new ContentValues();
        values.put(DatabaseContractAppDB$TicketEntry.COLUMN_NAME_TIMESTAMP, timestamp);
        values.put(DatabaseContractAppDB$TicketEntry.COLUMN_NAME_JSON, json);
        values.put(DatabaseContractAppDB$TicketEntry.COLUMN_NAME_SENT, 0);
        final long id = getWritableDatabase().insert(DatabaseContractAppDB$TicketEntry.TABLE_NAME, null, values);
        AppLog.debug("DatabaseHelperAppDB", "Ticket saved: " + id);
        if (listener != null) listener.onResult(id < 0 ? new ArrayList<String>() : java.util.Collections.singletonList(json));
    }

    public void getUnsentTickets(DBQueryListener listener) {
        final List<String> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(DatabaseContractAppDB$TicketEntry.TABLE_NAME,
                new String[] {DatabaseContractAppDB$TicketEntry.COLUMN_NAME_JSON},
                DatabaseContractAppDB$TicketEntry.COLUMN_NAME_SENT + " = ?", new String[] {"0"},
                null, null, DatabaseContractAppDB$TicketEntry.COLUMN_NAME_TIMESTAMP)) {
            while (cursor.moveToNext()) rows.add(cursor.getString(0));
        }
        listener.onResult(rows);
    }

    public void markTicketsSent(long upToTimestamp) {
        final ContentValues values = new ContentValues();
        values.put(DatabaseContractAppDB$TicketEntry.COLUMN_NAME_SENT, 1);
        getWritableDatabase().update(DatabaseContractAppDB$TicketEntry.TABLE_NAME, values,
                DatabaseContractAppDB$TicketEntry.COLUMN_NAME_TIMESTAMP + " <= ?", new String[] {Long.toString(upToTimestamp)});
    }
}
