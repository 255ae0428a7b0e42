/*
 * Defines the ticket table, where each row holds an id, a timestamp, a json TEXT payload and a
 * sent value.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$TicketEntry
implements BaseColumns {
    public static final String TABLE_NAME = "ticket";
    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_TYPE_ID = "INTEGER";
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    public static final String COLUMN_TYPE_TIMESTAMP = "INTEGER";
    public static final String COLUMN_NAME_JSON = "json";
    public static final String COLUMN_TYPE_JSON = "TEXT";
    public static final String COLUMN_NAME_SENT = "sent";
    public static final String COLUMN_TYPE_SENT = "INTEGER";
    /**
     * id INTEGER PRIMARY KEY makes id the SQLite rowid. An insert without id is given a fresh
     * value, and an insert that reuses an existing id is rejected. sent is INTEGER.
     */
    public static final String SCHEMA = "CREATE TABLE ticket(id INTEGER PRIMARY KEY,timestamp INTEGER,json TEXT,sent INTEGER)";

    public DatabaseContractAppDB$TicketEntry() {
    }
}
