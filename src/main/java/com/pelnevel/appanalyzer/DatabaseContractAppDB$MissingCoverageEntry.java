/*
 * Defines the missing_coverage table. Each row carries a timestamp, a type label, subscriber and
 * network MCC/MNC codes, a location with its accuracy, and a tile_id. SCHEMA declares its eleven
 * columns in a different order from the constants, and only the SCHEMA order sets the column
 * positions in the table.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$MissingCoverageEntry
implements BaseColumns {
    public static final String TABLE_NAME = "missing_coverage";
    public static final String COLUMN_NAME_LATITUDE = "latitude";
    public static final String COLUMN_TYPE_LATITUDE = "REAL";
    public static final String COLUMN_NAME_LONGITUDE = "longitude";
    public static final String COLUMN_TYPE_LONGITUDE = "REAL";
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    public static final String COLUMN_TYPE_TIMESTAMP = "INTEGER";
    public static final String COLUMN_NAME_TYPE = "type";
    public static final String COLUMN_TYPE_TYPE = "TEXT";
    public static final String COLUMN_NAME_LOCATION_ACCURACY = "location_accuracy";
    public static final String COLUMN_TYPE_LOCATION_ACCURACY = "REAL";
    public static final String COLUMN_NAME_SUBSCRIBER_MCC = "subscriber_mcc";
    public static final String COLUMN_TYPE_SUBSCRIBER_MCC = "TEXT";
    public static final String COLUMN_NAME_SUBSCRIBER_MNC = "subscriber_mnc";
    public static final String COLUMN_TYPE_SUBSCRIBER_MNC = "TEXT";
    public static final String COLUMN_NAME_NETWORK_MCC = "network_mcc";
    public static final String COLUMN_TYPE_NETWORK_MCC = "TEXT";
    public static final String COLUMN_NAME_NETWORK_MNC = "network_mnc";
    public static final String COLUMN_TYPE_NETWORK_MNC = "TEXT";
    public static final String COLUMN_NAME_TILE_ID = "tile_id";
    public static final String COLUMN_TYPE_TILE_ID = "INTEGER";
    public static final String COLUMN_NAME_INSTALLATION_NUMBER = "installation_number";
    public static final String COLUMN_TYPE_INSTALLATION_NUMBER = "INTEGER";
    /**
     * The four MCC and MNC columns are TEXT, so a code written as "01" stays "01"; with INTEGER
     * affinity it would be stored as 1 and lose its leading zero. tile_id has no constraint, so
     * many rows can name the same tile.
     */
    public static final String SCHEMA = "CREATE TABLE missing_coverage(installation_number INTEGER,timestamp INTEGER,type TEXT,subscriber_mcc TEXT,subscriber_mnc TEXT,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,tile_id INTEGER)";

    public DatabaseContractAppDB$MissingCoverageEntry() {
    }
}
