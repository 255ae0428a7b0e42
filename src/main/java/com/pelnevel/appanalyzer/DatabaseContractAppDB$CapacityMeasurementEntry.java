/*
 * Gives the names and SQLite types for the capacity_measurements table, one
 * COLUMN_NAME/COLUMN_TYPE pair per column, plus a CREATE TABLE literal in SCHEMA. The table has
 * neither an installation_number nor a session_number column, so nothing in this schema links a
 * row to a session.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$CapacityMeasurementEntry
implements BaseColumns {
    public static final String TABLE_NAME = "capacity_measurements";
    public static final String COLUMN_NAME_LATITUDE = "latitude";
    public static final String COLUMN_TYPE_LATITUDE = "REAL";
    public static final String COLUMN_NAME_LONGITUDE = "longitude";
    public static final String COLUMN_TYPE_LONGITUDE = "REAL";
    public static final String COLUMN_NAME_LOCATION_ACCURACY = "location_accuracy";
    public static final String COLUMN_TYPE_LOCATION_ACCURACY = "REAL";
    public static final String COLUMN_NAME_NET_TYPE = "net_type";
    public static final String COLUMN_TYPE_NET_TYPE = "INTEGER";
    public static final String COLUMN_NAME_BYTES = "bytes";
    public static final String COLUMN_TYPE_BYTES = "INTEGER";
    public static final String COLUMN_NAME_DURATION = "duration";
    public static final String COLUMN_TYPE_DURATION = "INTEGER";
    public static final String COLUMN_NAME_TOTAL_BYTES = "total_bytes";
    public static final String COLUMN_TYPE_TOTAL_BYTES = "INTEGER";
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    public static final String COLUMN_TYPE_TIMESTAMP = "INTEGER";
    public static final String COLUMN_NAME_DIRECTION = "direction";
    public static final String COLUMN_TYPE_DIRECTION = "INTEGER";
    /**
     * latitude, longitude and location_accuracy are REAL, so fractional coordinates keep their
     * digits. bytes, duration, total_bytes and direction are INTEGER, which SQLite stores as
     * signed values of at most eight bytes.
     */
    public static final String SCHEMA = "CREATE TABLE capacity_measurements(latitude REAL,longitude REAL,location_accuracy REAL,net_type INTEGER,bytes INTEGER,duration INTEGER,total_bytes INTEGER,timestamp INTEGER,direction INTEGER)";

    public DatabaseContractAppDB$CapacityMeasurementEntry() {
    }
}
